/*
 * Binding for a list item that holds an ad container layout. The constructor passes the root and
 * that layout to the base class. One dirty flag, shared by invalidateAll, executeBindings and
 * hasPendingBindings, tracks whether a rebind is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemDocumentAdsInListBindingImpl extends ItemDocumentAdsInListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ad container is the only id in the table, so it takes slot 1 and the root takes slot
        // 0.
        sViewsWithIds.put(R.id.flContainerAds, 1);
    }

    public ItemDocumentAdsInListBindingImpl(DataBindingComponent component, View view, FrameLayout layout) {
        super(component, view, layout);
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

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
