/*
 * Binding for a page-preview list item, built from an inflated CardView root. mapBindings gathers
 * the root and four id-tagged views into a five-slot array, and the private constructor hands the
 * page layout, preview image, progress bar and page label to the base class. The binding then
 * registers on the root and invalidates, and executing bindings only clears the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemPreviewPageBindingImpl extends ItemPreviewPageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_page, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.tv_page, 3);
        sViewsWithIds.put(R.id.progressLoading, 4);
    }

    public ItemPreviewPageBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }
    private ItemPreviewPageBindingImpl(View view, Object[] bindings) {
        // The slots are passed in the order 1, 2, 4, 3. The base class takes the progress bar
        // before the page label, even though the label has the lower slot.
        super(null, view
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((CardView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding when it is given the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
