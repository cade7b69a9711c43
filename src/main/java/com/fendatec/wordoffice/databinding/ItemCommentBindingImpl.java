/*
 * Builds an ItemCommentBinding from an inflated comment row without keeping any child views.
 * mapBindings fills six slots, the five mapped children are only cast, and the parent receives
 * just the root and a field count of 0. The dirty flags go from all ones to 1 on invalidateAll and
 * to 0 on executeBindings, which writes nothing to the views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemCommentBindingImpl extends ItemCommentBinding {

    /**
     * Maps five ids to slots 1 to 5; for example, R.id.tvComment goes to slot 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvAvatar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.imvStars, 3);
        sViewsWithIds.put(R.id.tvTag, 4);
        sViewsWithIds.put(R.id.tvComment, 5);
    }

    public ItemCommentBindingImpl(View root) {
        // Six slots: the ConstraintLayout root at slot 0 plus the five mapped children.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ItemCommentBindingImpl(View root, Object[] bindings) {
        // The third argument, 0, means no observable fields are tracked, which matches
        // onFieldChange returning false in every case.
        super(null, root, 0);
        // Child views are only checked by type here; no references are kept.
        com.google.android.material.imageview.ShapeableImageView imvAvatar = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        androidx.appcompat.widget.AppCompatImageView imvStars = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        android.widget.TextView tvComment = (android.widget.TextView) bindings[5];
        android.widget.TextView tvName = (android.widget.TextView) bindings[2];
        android.widget.TextView tvTag = (android.widget.TextView) bindings[4];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Links the binding to the root view after its tag is cleared; invalidateAll then sets the
        // flags to 1.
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
