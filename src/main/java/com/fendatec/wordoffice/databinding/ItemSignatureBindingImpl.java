/*
 * Wraps the signature item layout: a static table assigns three child view ids to array slots, and
 * the constructor casts the filled slots and passes them to the base class. One dirty flag tracks
 * whether a rebind is pending. With no expressions to evaluate, a rebind only clears that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemSignatureBindingImpl extends ItemSignatureBinding  {

    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 is the root, so three
     * ids plus the root need an array of 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fr_remove_signature, 2);
        sViewsWithIds.put(R.id.iv_item_signature, 1);
        sViewsWithIds.put(R.id.iv_remove, 3);
    }

    public ItemSignatureBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private ItemSignatureBindingImpl(View root, Object[] bindings) {
        // Slot 2, the remove FrameLayout, is passed before slot 1 so that each view lands in the
        // matching base parameter.
        super(null, root
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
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
            mDirtyFlags = 0;
        }
        // Nothing to execute
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
