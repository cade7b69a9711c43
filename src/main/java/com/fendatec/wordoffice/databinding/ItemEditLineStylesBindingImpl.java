/*
 * Wires the line-style item layout. mapBindings fills a three-slot array from the id table, the
 * root LinearLayout's tag is cleared, and the check image and dotted line go to
 * ItemEditLineStylesBinding. A lock-guarded dirty flag holds a pending rebind between
 * invalidateAll and executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditLineStylesBindingImpl extends ItemEditLineStylesBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so ivChecked is bindings[1] and lineView bindings[2].
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ivChecked, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.lineView, 2);
    }
    public long mDirtyFlags = -1L;

    public ItemEditLineStylesBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 3, null, sViewsWithIds));
    }
    private ItemEditLineStylesBindingImpl(View bindingComponent, Object[] bindings) {
        // bindings[2] is cast to DottedLineView, so any other view type under that id throws
        // ClassCastException here.
        super(null, bindingComponent, (android.widget.ImageView) bindings[1]
            , (com.fendatec.editor.customview.DottedLineView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(bindingComponent);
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


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
