/*
 * Wraps an inflated view as a LayoutReadShortWordBinding. bind has mapBindings fill seven slots
 * using sViewsWithIds, casts slot 0 to the root ConstraintLayout and slots 1 to 6 to the buttons,
 * and calls the constructor. It then clears the root's plain tag and stores the binding on the
 * view. mDirtyFlags, read and cleared under the object's lock, is the only state: invalidateAll
 * sets it and requests a rebind, executeBindings resets it, and nothing else is bound.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortWordBindingImpl extends LayoutReadShortWordBinding {
    /**
     * Slots 1 to 6 map from ids; slot 0, read as the root, has no id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnShortFont, 1);
        sViewsWithIds.put(R.id.btnShortTextFormat, 2);
        sViewsWithIds.put(R.id.btnShortFontBgColor, 3);
        sViewsWithIds.put(R.id.btnShortFontColor, 4);
        sViewsWithIds.put(R.id.btnShortAlignment, 5);
        sViewsWithIds.put(R.id.btnShortInsert, 6);
    }
    public long mDirtyFlags;
    public LayoutReadShortWordBindingImpl(Object bindingComponent, View root, ConstraintLayout bottomEditShortLayout,
            SingleEditCustomButton btnShortAlignment, SingleEditCustomButton btnShortFont,
            SingleEditCustomButton btnShortFontBgColor, SingleEditCustomButton btnShortFontColor,
            SingleEditCustomButton btnShortInsert, SingleEditCustomButton btnShortTextFormat) {
        super(bindingComponent, root, bottomEditShortLayout, btnShortAlignment, btnShortFont, btnShortFontBgColor,
                btnShortFontColor, btnShortInsert, btnShortTextFormat);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block, so the lock is held only for the flag
        // write.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether the -1 from bind or the 0x1 from invalidateAll, means a
            // rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flag is the entire rebind.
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static LayoutReadShortWordBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadShortWordBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        SingleEditCustomButton button5 = (SingleEditCustomButton) bindings[5];
        SingleEditCustomButton button1 = (SingleEditCustomButton) bindings[1];
        SingleEditCustomButton button3 = (SingleEditCustomButton) bindings[3];
        SingleEditCustomButton button4 = (SingleEditCustomButton) bindings[4];
        SingleEditCustomButton button6 = (SingleEditCustomButton) bindings[6];
        SingleEditCustomButton button2 = (SingleEditCustomButton) bindings[2];
        // Passed in constructor order: btnShortAlignment takes button5 (slot 5), btnShortFont
        // button1, btnShortFontBgColor button3, btnShortFontColor button4, btnShortInsert button6
        // and btnShortTextFormat button2.
        LayoutReadShortWordBindingImpl impl = new LayoutReadShortWordBindingImpl(null, view,
                constraintLayout0, button5, button1, button3, button4, button6, button2);
        impl.mDirtyFlags = -1L;
        impl.bottomEditShortLayout.setTag(null);
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
