/*
 * Holds a line-style item's check image and DottedLineView as final fields, and passes zero
 * observable fields to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.DottedLineView;

abstract public class ItemEditLineStylesBinding extends ViewDataBinding {

  public final ImageView ivChecked;
  public final DottedLineView lineView;

  public ItemEditLineStylesBinding(Object _bindingComponent, View _root
    , ImageView ivChecked
    , DottedLineView lineView
  ) {
    super(_bindingComponent, _root, 0);
    this.ivChecked = ivChecked;
    this.lineView = lineView;
  }

  /**
   * Builds the binding for an inflated item_edit_line_styles view through the default component
   * and casts it to this type.
   */
  public static ItemEditLineStylesBinding bind(View view) {
    return (ItemEditLineStylesBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_line_styles);
  }
}
