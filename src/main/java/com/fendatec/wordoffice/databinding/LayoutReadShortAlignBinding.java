/*
 * Exposes the four btnShortAlign buttons (Left, Center, Right and Full) as final ImageView fields
 * that the subclass constructor sets once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadShortAlignBinding extends ViewDataBinding {

  public final ImageView btnShortAlignCenter;

  public final ImageView btnShortAlignFull;

  public final ImageView btnShortAlignLeft;

  public final ImageView btnShortAlignRight;

  public LayoutReadShortAlignBinding(Object _bindingComponent, View _root,
      ImageView btnShortAlignCenter, ImageView btnShortAlignFull, ImageView btnShortAlignLeft,
      ImageView btnShortAlignRight) {
    super(_bindingComponent, _root, 0);
    this.btnShortAlignCenter = btnShortAlignCenter;
    this.btnShortAlignFull = btnShortAlignFull;
    this.btnShortAlignLeft = btnShortAlignLeft;
    this.btnShortAlignRight = btnShortAlignRight;
  }

  /**
   * Binds through the library's default component and this layout's id, then casts. The cast
   * assumes the view was inflated from layout_read_short_align.
   */
  public static LayoutReadShortAlignBinding bind(View view) {
    return (LayoutReadShortAlignBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.layout_read_short_align);
  }
}
