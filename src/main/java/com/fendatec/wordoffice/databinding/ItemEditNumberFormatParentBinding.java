/*
 * Holds one HorizontalEditCustomButton for a number-format parent item and passes zero observable
 * fields to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

abstract public class ItemEditNumberFormatParentBinding extends ViewDataBinding {

  public final HorizontalEditCustomButton itemHorizontal;

  public ItemEditNumberFormatParentBinding(Object _bindingComponent, View _root
    , HorizontalEditCustomButton itemHorizontal
  ) {
    super(_bindingComponent, _root, 0);
    this.itemHorizontal = itemHorizontal;
  }

  /**
   * Builds the binding for an inflated item_edit_number_format_parent view through the default
   * component, and ItemEditNumberFormatParentBindingImpl.bind hides this static method.
   */
  public static ItemEditNumberFormatParentBinding bind(View view) {
    return (ItemEditNumberFormatParentBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_number_format_parent);
  }
}
