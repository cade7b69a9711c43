/*
 * Binds the premium header layout, whose only mapped view is the root LinearLayout; no typed
 * fields are passed to LayoutHeaderPremiumBinding. Creation clears the root's tag, attaches the
 * binding to the root and invalidates it. executeBindings only clears the single flag, because no
 * view values are set.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutHeaderPremiumBindingImpl extends LayoutHeaderPremiumBinding {
    public long mDirtyFlags = -1L;

    public LayoutHeaderPremiumBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private LayoutHeaderPremiumBindingImpl(View root, Object[] bindings) {
        // Passes zero local fields, so onFieldChange never has anything to track.
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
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
