/*
 * Binds the empty main-screen layout, whose only mapped view is its root LinearLayout, so
 * mapBindings needs one slot and no id table. The constructor clears the root's tag, stores the
 * binding on the root and marks it dirty. executeBindings then only clears the flag, since no
 * views take values.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutEmptyMainBindingImpl extends LayoutEmptyMainBinding {
    public long mDirtyFlags = -1L;

    public LayoutEmptyMainBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private LayoutEmptyMainBindingImpl(View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed.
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
