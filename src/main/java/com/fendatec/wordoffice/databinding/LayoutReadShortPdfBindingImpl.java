package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortPdfBindingImpl extends LayoutReadShortPdfBinding {
    /**
     * Maps each button id to its slot, 1 to 6. Slot 0 and bottomEditShortLayout have no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnShortDraw, 1);
        sViewsWithIds.put(R.id.btnShortRemove, 2);
        sViewsWithIds.put(R.id.btnShortHighlight, 3);
        sViewsWithIds.put(R.id.btnShortESign, 4);
        sViewsWithIds.put(R.id.btnShortNote, 5);
        sViewsWithIds.put(R.id.btnShortAuthor, 6);
    }
    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll is called.
     */
    public long mDirtyFlags;
    public LayoutReadShortPdfBindingImpl(Object bindingComponent, View root, ConstraintLayout bottomEditShortLayout,
            SingleEditCustomButton btnShortAuthor, SingleEditCustomButton btnShortDraw,
            SingleEditCustomButton btnShortESign, SingleEditCustomButton btnShortHighlight,
            SingleEditCustomButton btnShortNote, SingleEditCustomButton btnShortRemove) {
        super(bindingComponent, root, bottomEditShortLayout, btnShortAuthor, btnShortDraw, btnShortESign,
                btnShortHighlight, btnShortNote, btnShortRemove);
    }

    @Override
    public final void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings take, so a
        // reader never sees a half-finished update.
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
