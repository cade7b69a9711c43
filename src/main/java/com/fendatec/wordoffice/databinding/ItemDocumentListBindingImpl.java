/*
 * Binds the document-list row layout to its six child views. A static id-to-slot table steers
 * mapBindings over the inflated root, and the private constructor passes the found views to
 * ItemDocumentListBinding. A dirty-flag word guarded by the instance lock records whether a rebind
 * is pending: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemDocumentListBindingImpl extends ItemDocumentListBinding  {

    /**
     * Slot 0 is the root, so iv_doc_icon lands in bindings[1] and iv_option in bindings[6].
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_doc_icon, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_doc_name, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_doc_created_date, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_doc_size, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_favourite, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_option, 6);
    }
    public long mDirtyFlags = -1L;

    public ItemDocumentListBindingImpl(View bindingComponent) {
        // The 7 is the array length: the root plus the six mapped slots.
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 7, null, sViewsWithIds));
    }
    private ItemDocumentListBindingImpl(View bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot numbers, so bindings[5] and
        // [6] come before [3].
        super(null, bindingComponent, (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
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
            // Only the flags are reset and no view is written here, so view content comes from
            // callers that use the public fields.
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
