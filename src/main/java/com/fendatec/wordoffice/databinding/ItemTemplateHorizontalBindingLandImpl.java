/*
 * Matches ItemTemplateHorizontalBindingImpl slot for slot, so code holding an
 * ItemTemplateHorizontalBinding works with either class. The constructor maps and casts the two
 * children, tags the root with this binding and schedules a first rebind. The dirty flag starts as
 * all ones, is set to 1 and returns to 0 once executeBindings runs.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemTemplateHorizontalBindingLandImpl extends ItemTemplateHorizontalBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_template_preview, 1);
        sViewsWithIds.put(R.id.tv_template_name, 2);
    }

    public ItemTemplateHorizontalBindingLandImpl(View root) {
        // The size must exceed the largest slot index, here 2: slot 0 for the root plus the two
        // ids in the table.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ItemTemplateHorizontalBindingLandImpl(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns false because no observable field is registered, so no field change triggers a
        // rebind.
        return false;
    }
}
