/*
 * Builds a DialogEditSubBinding from a comment layout that has no avatar. Two ids map to slots 1
 * and 2 of a three-slot array, with the LinearLayout root taking slot 0. Only the tvName view in
 * slot 2 goes to the parent, while the comment view is cast and then dropped. The dirty-flag
 * methods track a pending rebind, and executeBindings writes nothing.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemCommentNoAvatarBindingImpl extends DialogEditSubBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvComment, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }

    public ItemCommentNoAvatarBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    /**
     * The parent receives bindings[2], the view mapped from R.id.tvName, not slot 1, which holds
     * tvComment. Changing the id table changes which view is passed.
     */
    private ItemCommentNoAvatarBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.TextView) bindings[2]
            );
        // The comment view is only checked by type here; no reference is kept.
        android.widget.TextView tvComment = (android.widget.TextView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links the binding to the root, then invalidateAll changes the all-ones flags to 1 so
        // hasPendingBindings reports true.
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
