/*
 * Binds the landscape variant of the empty main screen, again with a single root LinearLayout in
 * slot 0. A single dirty flag is set on creation and by invalidateAll and cleared by
 * executeBindings, with no view updates.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutEmptyMainBindingLandImpl extends LayoutEmptyMainBinding {
    public long mDirtyFlags = -1L;

    public LayoutEmptyMainBindingLandImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private LayoutEmptyMainBindingLandImpl(View root, Object[] bindings) {
        super(root, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending only while the flag is nonzero; with no included bindings there is nothing else to
     * check.
     */
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
