/*
 * Holds a number-format item's image and text views as final fields, and the constructor takes the
 * root first and the binding component last.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditNumberFormatBinding extends ViewDataBinding {

  public final ImageView imageView;
  public final TextView textView;

  public ItemEditNumberFormatBinding(View _root
    , ImageView imageView
    , TextView textView
    , Object _bindingComponent
  ) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Builds the binding for an inflated item_edit_number_format view through the default component
   * and casts it.
   */
  public static ItemEditNumberFormatBinding bind(View view) {
    return (ItemEditNumberFormatBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_number_format);
  }
}
