/*
 * Binds the selectable document row layout. A static id-to-slot table drives mapBindings over the
 * inflated root, and the private constructor passes four of the found views to the full
 * ItemDocumentSelectableBinding constructor. A lock-guarded dirty-flag word records pending
 * rebinds: invalidateAll sets it and schedules one, and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemDocumentSelectableBindingImpl extends ItemDocumentSelectableBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, iv_image takes slot 1 and iv_check slot 6, so the array needs 7
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_image, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_name, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_modified, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_size, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_size_unit, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_check, 6);
    }
    public long mDirtyFlags = -1L;

    public ItemDocumentSelectableBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 7, null, sViewsWithIds));
    }
    private ItemDocumentSelectableBindingImpl(View bindingComponent, Object[] bindings) {
        // Arguments follow the base parameter order: bindings[6] becomes ivCheck, [1] ivImage, [4]
        // tvSize and [5] tvSizeUnit.
        super(null, bindingComponent, (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(bindingComponent);
        // Starts with a pending rebind, so the scheduled pass runs executeBindings once.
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
