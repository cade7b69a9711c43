/*
 * Wires the colour item layout. mapBindings fills a three-slot array from the id table, the root
 * FrameLayout is kept with its tag cleared, and the two images go to ItemEditColorBinding. A
 * lock-guarded dirty flag tracks a pending rebind between invalidateAll and executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditColorBindingImpl extends ItemEditColorBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // itemColor takes slot 1 and itemCheck slot 2, with slot 0 holding the root.
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.itemColor, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.itemCheck, 2);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public ItemEditColorBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 3, null, sViewsWithIds));
    }
    private ItemEditColorBindingImpl(View bindingComponent, Object[] bindings) {
        // bindings[2] goes first as itemCheck and bindings[1] second as itemColor, matching the
        // base parameters.
        super(null, bindingComponent, (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is kept as a field here, and the cast fails with ClassCastException if the root
        // is not a FrameLayout.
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
