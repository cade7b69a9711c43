/*
 * Binds a two-slot layout. mapBindings fills the array, and the private constructor casts slot 0
 * to a FrameLayout and slot 1, the tv_turn_on_wifi view, to a TextView. It then stores both,
 * clears the slot-0 tag, registers on the root and calls invalidateAll. A single flag word under
 * this object's monitor tells whether a rebind pass is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogWifiBindingImpl extends DialogWifiBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_turn_on_wifi, 1);
    }

    public final FrameLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor changes it to 1, and
     * executeBindings changes it to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogWifiBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private DialogWifiBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
