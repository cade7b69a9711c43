package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

abstract public class ItemEditFormulasBinding extends ViewDataBinding {

  public final HorizontalEditCustomButton itemHorizontal;

  /**
   * Holds one custom button. The component and root are passed through unchanged.
   */
  public ItemEditFormulasBinding(Object _bindingComponent, View _root
    , HorizontalEditCustomButton itemHorizontal
  ) {
    super(_bindingComponent, _root, 0);
    this.itemHorizontal = itemHorizontal;
  }
}
