/*
 * Holds the three fontcolors rows of the highlight layout as final LinearLayout fields that the
 * Impl fills once; the 0 passed up means no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadShortHighlightBinding extends ViewDataBinding {

  public final LinearLayout fontcolorsRow1;

  public final LinearLayout fontcolorsRow2;

  public final LinearLayout fontcolorsRow3;

  public LayoutReadShortHighlightBinding(Object _bindingComponent, View _root,
      LinearLayout fontcolorsRow1, LinearLayout fontcolorsRow2,
      LinearLayout fontcolorsRow3) {
    super(_bindingComponent, _root, 0);
    this.fontcolorsRow1 = fontcolorsRow1;
    this.fontcolorsRow2 = fontcolorsRow2;
    this.fontcolorsRow3 = fontcolorsRow3;
  }
}
