/*
 * Creates a LayoutReadShortSlideBinding from an already inflated view. bind asks mapBindings for
 * seven slots keyed by sViewsWithIds, casts them, passes them to the constructor and stores the
 * result on the root as a keyed tag. The single long mDirtyFlags tracks pending work under this
 * object's lock: invalidateAll raises it and requests a rebind, and executeBindings lowers it.
 * With no variables or observed fields, rebinding only resets that flag.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortSlideBindingImpl extends LayoutReadShortSlideBinding {
    /**
     * Id-to-slot table for mapBindings: the six buttons take slots 1 to 6, which leaves slot 0 for
     * the root layout that bind reads.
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
                // Only bit 0x1 is used; the value matters only as zero versus nonzero.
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
        // No observable fields were declared to the base class, so there is never a field change
        // to act on, and false means no rebind.
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static LayoutReadShortSlideBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadShortSlideBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        SingleEditCustomButton button3 = (SingleEditCustomButton) bindings[3];
        SingleEditCustomButton button4 = (SingleEditCustomButton) bindings[4];
        SingleEditCustomButton button5 = (SingleEditCustomButton) bindings[5];
        SingleEditCustomButton button6 = (SingleEditCustomButton) bindings[6];
        SingleEditCustomButton button1 = (SingleEditCustomButton) bindings[1];
        SingleEditCustomButton button2 = (SingleEditCustomButton) bindings[2];
        // Slot order differs from field order, so each button is passed by position:
        // btnShortFontColor is slot 3 and gets button3, btnShortSlideShow is slot 1 and gets
        // button1, and btnShortTextFormat is slot 2 and gets button2.
        LayoutReadShortSlideBindingImpl impl = new LayoutReadShortSlideBindingImpl(null, view,
                constraintLayout0, button3, button4, button5, button6, button1, button2);
        impl.mDirtyFlags = -1L;
        impl.bottomEditShortLayout.setTag(null);
        // Keeps the binding reachable from its root view through a keyed tag, leaving free the
        // plain tag that was cleared just above.
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
