/*
 * Holds the three fontcolors rows of the short colour layout as final LinearLayout fields, which
 * the Impl fills once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public abstract class LayoutReadShortColorBinding extends ViewDataBinding {
  public final LinearLayout fontcolorsRow1;

  public final LinearLayout fontcolorsRow2;

  public final LinearLayout fontcolorsRow3;

  public LayoutReadShortColorBinding(Object _bindingComponent, View _root,
      LinearLayout fontcolorsRow1, LinearLayout fontcolorsRow2, LinearLayout fontcolorsRow3) {
    super(_bindingComponent, _root, 0);
    this.fontcolorsRow1 = fontcolorsRow1;
    this.fontcolorsRow2 = fontcolorsRow2;
    this.fontcolorsRow3 = fontcolorsRow3;
  }

  /**
   * Looks up the binding for layout_read_short_color through ViewDataBinding.bind with a null
   * component. The cast assumes the view came from that layout.
   */
  public static LayoutReadShortColorBinding bind(View view) {
    return (LayoutReadShortColorBinding) ViewDataBinding.bind(null, view, R.layout.layout_read_short_color);
  }
}
