/*
 * Holds final references to one ConstraintLayout and six SingleEditCustomButton views of a single
 * inflated layout, each assigned once by the constructor. LayoutReadShortSlideBindingImpl.bind
 * locates the views by id and calls the constructor with them in the order of the fields here.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.SingleEditCustomButton;

/**
 * Abstract: ViewDataBinding's rebind hooks are left to the subclass, which implements them with a
 * single dirty flag.
 */
public abstract class LayoutReadShortSlideBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomEditShortLayout;
    @NonNull
    public final SingleEditCustomButton btnShortFontColor;
    @NonNull
    public final SingleEditCustomButton btnShortInsertPhoto;
    @NonNull
    public final SingleEditCustomButton btnShortInsertShape;
    @NonNull
    public final SingleEditCustomButton btnShortShapeColor;
    @NonNull
    public final SingleEditCustomButton btnShortSlideShow;
    @NonNull
    public final SingleEditCustomButton btnShortTextFormat;
    public LayoutReadShortSlideBinding(Object _bindingComponent, View _root,
            ConstraintLayout bottomEditShortLayout, SingleEditCustomButton btnShortFontColor,
            SingleEditCustomButton btnShortInsertPhoto, SingleEditCustomButton btnShortInsertShape,
            SingleEditCustomButton btnShortShapeColor, SingleEditCustomButton btnShortSlideShow,
            SingleEditCustomButton btnShortTextFormat) {
        // The 0 declares no observable local fields, so no model changes are watched.
        super(_bindingComponent, _root, 0);
        this.bottomEditShortLayout = bottomEditShortLayout;
        this.btnShortFontColor = btnShortFontColor;
        this.btnShortInsertPhoto = btnShortInsertPhoto;
        this.btnShortInsertShape = btnShortInsertShape;
        this.btnShortShapeColor = btnShortShapeColor;
        this.btnShortSlideShow = btnShortSlideShow;
        this.btnShortTextFormat = btnShortTextFormat;
    }
}
