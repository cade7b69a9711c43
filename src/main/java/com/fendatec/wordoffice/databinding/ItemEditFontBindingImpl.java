/*
 * Wires the font item layout. mapBindings fills a three-slot array from the id table, the root
 * FrameLayout is kept with its tag cleared, and the check and name views go to
 * ItemEditFontBinding. A lock-guarded dirty flag records a pending rebind from invalidateAll until
 * executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditFontBindingImpl extends ItemEditFontBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so itemCheck is bindings[1] and itemName bindings[2].
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.itemCheck, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.itemName, 2);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public ItemEditFontBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 3, null, sViewsWithIds));
    }
    private ItemEditFontBindingImpl(View bindingComponent, Object[] bindings) {
        // The trailing null is the binding component, which this base constructor takes last.
        super(bindingComponent, (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Reports true from construction until the first executeBindings, because invalidateAll
        // leaves 0x1 and setVariable never sets the flag again.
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
