/*
 * Wires the line-stroke item layout. mapBindings fills a four-slot array from the id table, the
 * root LinearLayout's tag is cleared, and the three views go to ItemEditLineStrokeBinding.
 * invalidateAll sets a lock-guarded dirty flag and schedules a rebind, and executeBindings only
 * clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditLineStrokeBindingImpl extends ItemEditLineStrokeBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and ivChecked, lineView and text_line_size take slots 1 to 3, hence
        // the length 4 below.
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ivChecked, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.lineView, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.text_line_size, 3);
    }
    public long mDirtyFlags = -1L;

    public ItemEditLineStrokeBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 4, null, sViewsWithIds));
    }
    private ItemEditLineStrokeBindingImpl(View bindingComponent, Object[] bindings) {
        // Here slot order and parameter order agree: bindings[1] is ivChecked, [2] lineView and
        // [3] textLineSize.
        super(null, bindingComponent, (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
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
