/*
 * Holds one HorizontalEditCustomButton for a formulas item and passes zero observable fields to
 * ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

abstract public class ItemEditFormulasBinding extends ViewDataBinding {

  public final HorizontalEditCustomButton itemHorizontal;

  public ItemEditFormulasBinding(Object _bindingComponent, View _root
    , HorizontalEditCustomButton itemHorizontal
  ) {
    super(_bindingComponent, _root, 0);
    this.itemHorizontal = itemHorizontal;
  }

  /**
   * Builds the binding for an inflated item_edit_formulas view through the default component,
   * while ItemEditFormulasBindingImpl.bind hides this and maps the view itself.
   */
  public static ItemEditFormulasBinding bind(View view) {
    return (ItemEditFormulasBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_formulas);
  }
}
