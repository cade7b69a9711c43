/*
 * Turns an already inflated view into a LayoutReadShortPdfBinding. bind has mapBindings sort the
 * view tree into a seven-slot array keyed by sViewsWithIds, casts each slot and passes them to the
 * constructor in field order, then tags the root with the result. mDirtyFlags is the only state
 * and is guarded by this object's monitor: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it. No variable or expression drives any view, so a rebind changes
 * nothing on screen.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fendatec.editor.customview.SingleEditCustomButton;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortPdfBindingImpl extends LayoutReadShortPdfBinding {
    /**
     * Slots 1 to 6 hold the buttons; slot 0 is absent from this map and bind reads it as the root
     * ConstraintLayout, hence the seven slots.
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
     * Nonzero while a rebind is pending; hasPendingBindings treats any set bit as pending.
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the rebind is never scheduled while this object's
        // monitor is held.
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
            // Clearing the flag is all a rebind does here.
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
    public static LayoutReadShortPdfBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, LayoutReadShortPdfBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        SingleEditCustomButton button6 = (SingleEditCustomButton) bindings[6];
        SingleEditCustomButton button1 = (SingleEditCustomButton) bindings[1];
        SingleEditCustomButton button4 = (SingleEditCustomButton) bindings[4];
        SingleEditCustomButton button3 = (SingleEditCustomButton) bindings[3];
        SingleEditCustomButton button5 = (SingleEditCustomButton) bindings[5];
        SingleEditCustomButton button2 = (SingleEditCustomButton) bindings[2];
        // Order follows the constructor, not the slots: btnShortAuthor has slot 6 so it gets
        // button6, and btnShortDraw has slot 1 so it gets button1.
        LayoutReadShortPdfBindingImpl impl = new LayoutReadShortPdfBindingImpl(null, view,
                constraintLayout0, button6, button1, button4, button3, button5, button2);
        impl.mDirtyFlags = -1L;
        impl.bottomEditShortLayout.setTag(null);
        view.setTag(R.id.dataBinding, impl);
        // Replaces the -1 with 0x1 and requests the first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        impl.invalidateAll();
        return impl;
    }
}
