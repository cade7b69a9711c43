/*
 * Holds a simple text item's single TextView as a final field and passes zero observable fields to
 * ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditSimpleTextBinding extends ViewDataBinding {

  public final TextView textView;

  public ItemEditSimpleTextBinding(Object _bindingComponent, View _root
    , TextView textView
  ) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  /**
   * Builds the binding for an inflated item_edit_simple_text view through the default component
   * and casts it to this type.
   */
  public static ItemEditSimpleTextBinding bind(View view) {
    return (ItemEditSimpleTextBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_simple_text);
  }
}
