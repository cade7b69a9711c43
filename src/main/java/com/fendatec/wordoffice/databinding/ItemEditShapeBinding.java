/*
 * Holds a shape item's single image view as a final field and passes zero observable fields to
 * ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditShapeBinding extends ViewDataBinding {

  public final ImageView itemShape;

  public ItemEditShapeBinding(Object _bindingComponent, View _root
    , ImageView itemShape
  ) {
    super(_bindingComponent, _root, 0);
    this.itemShape = itemShape;
  }

  /**
   * Builds the binding for an inflated item_edit_shape view through the default component and
   * casts it.
   */
  public static ItemEditShapeBinding bind(View view) {
    return (ItemEditShapeBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_shape);
  }
}
