/*
 * Binds the intro item layout: the title, description and image get slots 1 to 3 and the root
 * ConstraintLayout slot 0. The constructor casts these slots into LayoutItemIntroBinding. Only a
 * dirty flag is kept, and a bind pass clears it without touching the views.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutItemIntroBindingImpl extends LayoutItemIntroBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDes, 2);
        sViewsWithIds.put(R.id.imImage, 3);
    }

    public LayoutItemIntroBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private LayoutItemIntroBindingImpl(View root, Object[] bindings) {
        // Parameters run image, description, title, so the slots go in reversed as 3, 2, 1.
        super( null, root, (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending whenever the flag is nonzero, which holds from creation until executeBindings runs.
     */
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
