package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Only a root RelativeLayout reaches the base. sViewsWithIds lists three ids at slots 1 to 3,
 * leaving 0 for the root.
 */
public final class FragmentDetailFileSummaryBindingImpl extends ItemFirstLanguageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.detailFm_nameFile, 1);
        sparseIntArray.put(R.id.detailFm_closeFile, 2);
        sparseIntArray.put(R.id.detailFm_rcl, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the whole dirty state: there are no observed fields, and executeBindings only
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public FragmentDetailFileSummaryBindingImpl(Object obj, View view, RelativeLayout relativeLayout) {
        super(obj, view, relativeLayout);
        setRootTag(view);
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
