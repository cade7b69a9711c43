/*
 * Binds the cloud file list layout to the fields of its abstract parent and forwards binding work
 * to the included toolbar. The static tables give mapBindings eight slots. The private constructor
 * casts them into the parent's fields, keeps the root FrameLayout in mboundView0 and adopts the
 * toolbar as a child binding. mDirtyFlags, read and written under the binding's own lock, tracks
 * pending work: invalidateAll sets it and cascades to the toolbar, executeBindings clears it and
 * runs the toolbar's bindings, and hasPendingBindings reports pending state on either side.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentCloudItemBindingImpl extends FragmentCloudItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        // Slot 0 is the root FrameLayout and slot 1 is the LinearLayout holding the include.
        // setIncludes(1, ...) stores the toolbar binding at slot 2, and the ids fill slots 3 to 7.
        // For example, rv_cloud_file at slot 5 becomes rvCloudFile.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_name_account, 3);
        sparseIntArray.put(R.id.ln_empty, 4);
        sparseIntArray.put(R.id.rv_cloud_file, 5);
        sparseIntArray.put(R.id.iv_cloud_upload, 6);
        sparseIntArray.put(R.id.loading_view, 7);
    }

    public FragmentCloudItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.lnToolbar);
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
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.lnToolbar.invalidateAll();
        requestRebind();
    }

    private FragmentCloudItemBindingImpl(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[6], (LinearLayout) objArr[4], (LayoutToolbarBinding) objArr[2], (RecyclerView) objArr[5], (TextView) objArr[3]);
        // The loading view is only type-checked; the binding keeps no field for it.
        ProgressBar loadingView = (ProgressBar) objArr[7];
        this.mDirtyFlags = -1;
        ViewDataBinding toolbar = this.lnToolbar;
        if (toolbar != null) {
            // Registering the toolbar as a contained binding routes its rebind requests through
            // this binding.
            setContainedBinding(toolbar);
        }
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        setRootTag(view);
        // This runs last, after every field is assigned, because invalidateAll reaches into
        // lnToolbar.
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
