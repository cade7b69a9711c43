/*
 * Holds a line-stroke item's check image, line image and size text as final fields, and passes
 * zero observable fields to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditLineStrokeBinding extends ViewDataBinding {

  public final ImageView ivChecked;
  public final ImageView lineView;
  public final TextView textLineSize;

  public ItemEditLineStrokeBinding(Object _bindingComponent, View _root
    , ImageView ivChecked
    , ImageView lineView
    , TextView textLineSize
  ) {
    super(_bindingComponent, _root, 0);
    this.ivChecked = ivChecked;
    this.lineView = lineView;
    this.textLineSize = textLineSize;
  }

  /**
   * Builds the binding for an inflated item_edit_line_stroke view through the default component
   * and casts the result.
   */
  public static ItemEditLineStrokeBinding bind(View view) {
    return (ItemEditLineStrokeBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_line_stroke);
  }
}
