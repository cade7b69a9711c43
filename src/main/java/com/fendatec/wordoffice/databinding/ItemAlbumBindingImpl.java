/*
 * Builds an ItemAlbumBinding from an inflated row. Ids map to slots 1 to 3, mapBindings fills a
 * four-slot array with the LinearLayout root at slot 0, and the slots go to the parent constructor
 * in its order. The dirty flags start as all ones from the field initializer, become 1 in
 * invalidateAll and become 0 in executeBindings, which writes nothing to the views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemAlbumBindingImpl extends ItemAlbumBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_album, 1);
        sViewsWithIds.put(R.id.tvAlbumName, 2);
        sViewsWithIds.put(R.id.tvAlbumPath, 3);
    }

    public ItemAlbumBindingImpl(View root) {
        // Four slots: the root plus iv_album, tvAlbumName and tvAlbumPath. The count must grow
        // whenever the id table grows.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private ItemAlbumBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the binding to the root view, then marks it for a rebind.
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
