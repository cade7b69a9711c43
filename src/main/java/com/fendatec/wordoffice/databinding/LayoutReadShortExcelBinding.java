/*
 * Exposes the short Excel toolbar's ConstraintLayout root and its six SingleEditCustomButton
 * controls as final fields that the constructor sets once. Unlike the other bindings here, its
 * subclass reaches this constructor from a static bind method rather than from a view-only
 * constructor, and it passes the root layout in as a field too.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.SingleEditCustomButton;

public abstract class LayoutReadShortExcelBinding extends ViewDataBinding {
  public final ConstraintLayout bottomEditShortLayout;

  public final SingleEditCustomButton btnShortAlignment;

  public final SingleEditCustomButton btnShortFontBgColor;

  public final SingleEditCustomButton btnShortFontColor;

  public final SingleEditCustomButton btnShortMerge;

  public final SingleEditCustomButton btnShortSheet;

  public final SingleEditCustomButton btnShortTextFormat;

  public LayoutReadShortExcelBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomEditShortLayout,
      SingleEditCustomButton btnShortAlignment, SingleEditCustomButton btnShortFontBgColor,
      SingleEditCustomButton btnShortFontColor, SingleEditCustomButton btnShortMerge,
      SingleEditCustomButton btnShortSheet, SingleEditCustomButton btnShortTextFormat) {
    // The count of observable local fields is zero, so no field change can ever trigger a rebind
    // of this toolbar.
    super(_bindingComponent, _root, 0);
    this.bottomEditShortLayout = bottomEditShortLayout;
    this.btnShortAlignment = btnShortAlignment;
    this.btnShortFontBgColor = btnShortFontBgColor;
    this.btnShortFontColor = btnShortFontColor;
    this.btnShortMerge = btnShortMerge;
    this.btnShortSheet = btnShortSheet;
    this.btnShortTextFormat = btnShortTextFormat;
  }
}
