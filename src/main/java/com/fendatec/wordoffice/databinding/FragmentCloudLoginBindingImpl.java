/*
 * Binds the cloud account layout to its parent's fields and drives two child bindings, the toolbar
 * and the login selection dialog. mapBindings fills seven slots. The private constructor casts
 * them into the superclass, keeps both root-side FrameLayouts, clears their tags and registers
 * each child that exists as contained. mDirtyFlags, under the binding's lock, records pending
 * work. invalidateAll and executeBindings cascade to both children in the same order, toolbar
 * first, and hasPendingBindings reports true if this binding or either child is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentCloudLoginBindingImpl extends FragmentCloudLoginBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;
    public final FrameLayout mboundView2;

    static {
        // Slot 0 is the root FrameLayout. Slot 1 is a LinearLayout holding the toolbar include,
        // bound to slot 3, and slot 2 is a FrameLayout holding the dialog include, bound to slot
        // 4. Then rv_cloud_account takes slot 5 and loading_view slot 6.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        includedLayouts.setIncludes(2, new String[]{"dialog_select_login"}, new int[]{4}, new int[]{R.layout.dialog_select_login});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_cloud_account, 5);
        sparseIntArray.put(R.id.loading_view, 6);
    }

    public FragmentCloudLoginBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.lnToolbar);
        executeBindingsOn(this.dialogSelectLogin);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lnToolbar.hasPendingBindings()) {
            return true;
        }
        // The toolbar is checked first, and the first pending source found returns true without
        // checking the rest.
        if (this.dialogSelectLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value such as 4 makes hasPendingBindings answer true until
            // executeBindings resets the flags to 0.
            this.mDirtyFlags = 4;
        }
        // Both children are invalidated as well, so their own views are rebound on the next pass.
        this.lnToolbar.invalidateAll();
        this.dialogSelectLogin.invalidateAll();
        requestRebind();
    }

    private FragmentCloudLoginBindingImpl(View view, Object[] objArr) {
        super(null, view, (DialogSelectLoginBinding) objArr[4], (LayoutToolbarBinding) objArr[3], (RecyclerView) objArr[5]);
        // The loading view is only type-checked; the binding keeps no field for it.
        ProgressBar loadingView = (ProgressBar) objArr[6];
        this.mDirtyFlags = -1;
        // Each child is adopted only if mapBindings produced it; a missing include leaves the
        // field null and skips registration.
        ViewDataBinding loginDialog = this.dialogSelectLogin;
        if (loginDialog != null) {
            setContainedBinding(loginDialog);
        }
        ViewDataBinding toolbar = this.lnToolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[2];
        this.mboundView2 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
