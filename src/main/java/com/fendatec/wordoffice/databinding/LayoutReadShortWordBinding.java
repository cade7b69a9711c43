/*
 * Holds final references to one ConstraintLayout and six SingleEditCustomButton views of a single
 * inflated layout, set once in the constructor. LayoutReadShortWordBindingImpl.bind supplies the
 * views in field order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.SingleEditCustomButton;

/**
 * Abstract: the subclass provides the invalidate and execute hooks that ViewDataBinding declares.
 */
public abstract class LayoutReadShortWordBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomEditShortLayout;
    @NonNull
    public final SingleEditCustomButton btnShortAlignment;
    @NonNull
    public final SingleEditCustomButton btnShortFont;
    @NonNull
    public final SingleEditCustomButton btnShortFontBgColor;
    @NonNull
    public final SingleEditCustomButton btnShortFontColor;
    @NonNull
    public final SingleEditCustomButton btnShortInsert;
    @NonNull
    public final SingleEditCustomButton btnShortTextFormat;
    public LayoutReadShortWordBinding(Object _bindingComponent, View _root,
            ConstraintLayout bottomEditShortLayout, SingleEditCustomButton btnShortAlignment,
            SingleEditCustomButton btnShortFont, SingleEditCustomButton btnShortFontBgColor,
            SingleEditCustomButton btnShortFontColor, SingleEditCustomButton btnShortInsert,
            SingleEditCustomButton btnShortTextFormat) {
        // No observable local fields, hence 0, so the base class keeps no listener slots.
        super(_bindingComponent, _root, 0);
        this.bottomEditShortLayout = bottomEditShortLayout;
        this.btnShortAlignment = btnShortAlignment;
        this.btnShortFont = btnShortFont;
        this.btnShortFontBgColor = btnShortFontBgColor;
        this.btnShortFontColor = btnShortFontColor;
        this.btnShortInsert = btnShortInsert;
        this.btnShortTextFormat = btnShortTextFormat;
    }
}
