/*
 * Finds the preview image and the name text by id, stores them through the base constructor, and
 * registers itself on the root view. A dirty flag guarded by this object's lock records whether
 * requestRebind has a pass outstanding. executeBindings runs that pass, which only resets the
 * flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemTemplateBindingImpl extends ItemTemplateBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_template_preview, 1);
        sViewsWithIds.put(R.id.tv_template_name, 2);
    }

    public ItemTemplateBindingImpl(View root) {
        // 3 slots: the root at 0, the preview at 1 and the name at 2.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ItemTemplateBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so that the view can later be mapped back to it.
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
