/*
 * Wraps the short font layout, whose only exposed view is the WheelPicker wheelFont, which the
 * subclass constructor sets once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;

public abstract class LayoutReadShortFontBinding extends ViewDataBinding {

  public final WheelPicker wheelFont;

  public LayoutReadShortFontBinding(Object _bindingComponent, View _root,
      WheelPicker wheelFont) {
    super(_bindingComponent, _root, 0);
    this.wheelFont = wheelFont;
  }

  /**
   * Binds with the default component and this layout's id; the cast assumes the view was inflated
   * from layout_read_short_font.
   */
  public static LayoutReadShortFontBinding bind(View view) {
    return (LayoutReadShortFontBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.layout_read_short_font);
  }
}
