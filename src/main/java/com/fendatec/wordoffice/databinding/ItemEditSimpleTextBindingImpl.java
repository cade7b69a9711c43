/*
 * Wires the simple text item layout. mapBindings fills a two-slot array from the id table, the
 * root LinearLayout's tag is cleared, and the text view goes to ItemEditSimpleTextBinding. A
 * lock-guarded dirty flag records a pending rebind from invalidateAll until executeBindings clears
 * it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemEditSimpleTextBindingImpl extends ItemEditSimpleTextBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This id comes from a different R class than the other bindings' ids, and only its
        // integer value matters to mapBindings.
        sViewsWithIds.put(com.fyber.fairbid.sdk.R.id.textView, 1);
    }
    public long mDirtyFlags = -1L;

    public ItemEditSimpleTextBindingImpl(View bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 2, null, sViewsWithIds));
    }
    private ItemEditSimpleTextBindingImpl(View bindingComponent, Object[] bindings) {
        // bindings[1] is cast to TextView, and the root in slot 0 must be a LinearLayout for the
        // cast on the next line.
        super(null, bindingComponent, (android.widget.TextView) bindings[1]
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
