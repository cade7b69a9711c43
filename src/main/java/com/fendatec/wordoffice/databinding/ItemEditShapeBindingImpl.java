/*
 * Wires the shape item layout. mapBindings fills a two-slot array from the id table, the root
 * FrameLayout is kept with its tag cleared, and the image goes to ItemEditShapeBinding.
 * invalidateAll sets a lock-guarded dirty flag and schedules a rebind, and executeBindings clears
 * the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditShapeBindingImpl extends ItemEditShapeBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and itemShape takes slot 1, so the array length below is 2.
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.itemShape, 1);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public ItemEditShapeBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 2, null, sViewsWithIds));
    }
    private ItemEditShapeBindingImpl(View bindingComponent, Object[] bindings) {
        super(null, bindingComponent, (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root.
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
        // Only nonzero flags count as pending, so after executeBindings this stays false until
        // invalidateAll runs again.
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
