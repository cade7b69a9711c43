/*
 * Holds final references to one ConstraintLayout and six SingleEditCustomButton views from a
 * single inflated layout, so callers reach each control as a field rather than searching the view
 * tree. The constructor only stores what it receives; LayoutReadShortPdfBindingImpl.bind finds the
 * views and passes them in, in this field order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.SingleEditCustomButton;

/**
 * Abstract so callers depend only on these fields, while the subclass supplies the dirty-flag
 * hooks that ViewDataBinding requires.
 */
public abstract class LayoutReadShortPdfBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomEditShortLayout;
    @NonNull
    public final SingleEditCustomButton btnShortAuthor;
    @NonNull
    public final SingleEditCustomButton btnShortDraw;
    @NonNull
    public final SingleEditCustomButton btnShortESign;
    @NonNull
    public final SingleEditCustomButton btnShortHighlight;
    @NonNull
    public final SingleEditCustomButton btnShortNote;
    @NonNull
    public final SingleEditCustomButton btnShortRemove;
    public LayoutReadShortPdfBinding(Object _bindingComponent, View _root,
            ConstraintLayout bottomEditShortLayout, SingleEditCustomButton btnShortAuthor,
            SingleEditCustomButton btnShortDraw, SingleEditCustomButton btnShortESign,
            SingleEditCustomButton btnShortHighlight, SingleEditCustomButton btnShortNote,
            SingleEditCustomButton btnShortRemove) {
        // Passing 0 observable local fields means the base class registers no change listeners for
        // this binding.
        super(_bindingComponent, _root, 0);
        this.bottomEditShortLayout = bottomEditShortLayout;
        this.btnShortAuthor = btnShortAuthor;
        this.btnShortDraw = btnShortDraw;
        this.btnShortESign = btnShortESign;
        this.btnShortHighlight = btnShortHighlight;
        this.btnShortNote = btnShortNote;
        this.btnShortRemove = btnShortRemove;
    }
}
