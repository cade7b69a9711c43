/*
 * Binds a cloud upload screen layout to its parent's fields and forwards binding work to a toolbar
 * child binding. mapBindings fills ten slots. The private constructor passes four of them to the
 * superclass constructor, keeps the root FrameLayout in mboundView0 and registers the toolbar
 * binding as contained. mDirtyFlags, under the binding's lock, tracks pending work. The toolbar is
 * reached through rb4 cast to LayoutToolbarBinding in the constructor, executeBindings,
 * hasPendingBindings and invalidateAll alike.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentCloudUploadBindingImpl extends DialogFeedbackBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        // Slot 0 is the root and slot 1 is the LinearLayout containing the toolbar include, whose
        // binding goes to slot 2. The ids take slots 3 to 9, so loading_view at slot 9 is passed
        // as the ProgressBar and rv_cloud_upload at slot 6 as the RecyclerView.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ln_cloud_root, 3);
        sparseIntArray.put(R.id.hsv_path, 4);
        sparseIntArray.put(R.id.ln_path, 5);
        sparseIntArray.put(R.id.rv_cloud_upload, 6);
        sparseIntArray.put(com.fyber.fairbid.sdk.R.id.tv_empty, 7);
        sparseIntArray.put(R.id.tv_confirm, 8);
        sparseIntArray.put(R.id.loading_view, 9);
    }

    public FragmentCloudUploadBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The cast throws ClassCastException if rb4 holds a different binding type.
        executeBindingsOn((LayoutToolbarBinding) this.rb4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (((LayoutToolbarBinding) this.rb4).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        ((LayoutToolbarBinding) this.rb4).invalidateAll();
        requestRebind();
    }

    private FragmentCloudUploadBindingImpl(View view, Object[] objArr) {
        // The superclass receives, in this order, the scroll view from slot 4, the toolbar binding
        // from slot 2, the progress bar from slot 9 and the list from slot 6.
        super(null, view, (HorizontalScrollView) objArr[4], (LayoutToolbarBinding) objArr[2], (ProgressBar) objArr[9], (RecyclerView) objArr[6]);
        // These views are only type-checked; the binding keeps no fields for them.
        LinearLayout cloudRoot = (LinearLayout) objArr[3];
        LinearLayout pathLayout = (LinearLayout) objArr[5];
        TextView confirmView = (TextView) objArr[8];
        TextView emptyView = (TextView) objArr[7];
        this.mDirtyFlags = -1;
        // When rb4 is null, registration as a contained binding is skipped.
        ViewDataBinding toolbar = (LayoutToolbarBinding) this.rb4;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        // setRootTag links this binding to its root view before the first rebind is scheduled.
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
