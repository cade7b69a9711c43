/*
 * Binds a layout whose only tracked view is its root LinearLayout. No ids, includes, variables or
 * observable fields are involved, so the binding keeps just a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ActivityExitBindingImpl extends ActivityExitBinding  {

    /**
     * All bits are set until the constructor's invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityExitBindingImpl(View root) {
        // One slot, holding the root, so neither an include table nor an id table is needed.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }
    private ActivityExitBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x0L;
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
