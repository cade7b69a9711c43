package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortSlideBindingImpl extends LayoutReadShortSlideBinding {
    /**
     * Maps view ids to slots 1 to 6, each id to a distinct slot. Slot 0 and bottomEditShortLayout
     * have no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnShortSlideShow, 1);
        sViewsWithIds.put(R.id.btnShortTextFormat, 2);
        sViewsWithIds.put(R.id.btnShortFontColor, 3);
        sViewsWithIds.put(R.id.btnShortInsertPhoto, 4);
        sViewsWithIds.put(R.id.btnShortInsertShape, 5);
        sViewsWithIds.put(R.id.btnShortShapeColor, 6);
    }
    public long mDirtyFlags;
    public LayoutReadShortSlideBindingImpl(Object bindingComponent, View root, ConstraintLayout bottomEditShortLayout,
            SingleEditCustomButton btnShortFontColor, SingleEditCustomButton btnShortInsertPhoto,
            SingleEditCustomButton btnShortInsertShape, SingleEditCustomButton btnShortShapeColor,
            SingleEditCustomButton btnShortSlideShow, SingleEditCustomButton btnShortTextFormat) {
        super(bindingComponent, root, bottomEditShortLayout, btnShortFontColor, btnShortInsertPhoto,
                btnShortInsertShape, btnShortShapeColor, btnShortSlideShow, btnShortTextFormat);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; nothing else is bound, so one bit is enough to mark the
                // layout as stale.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind never happens while the lock
        // is held.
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
            // There is nothing to bind, so this only clears the flag; afterwards
            // hasPendingBindings returns false.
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
