/*
 * Holds a font item's check image and name text as final fields, and its constructor takes the
 * root first and the binding component last.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditFontBinding extends ViewDataBinding {

  public final ImageView itemCheck;
  public final TextView itemName;

  public ItemEditFontBinding(View _root
    , ImageView itemCheck
    , TextView itemName
    , Object _bindingComponent
  ) {
    super(_bindingComponent, _root, 0);
    this.itemCheck = itemCheck;
    this.itemName = itemName;
  }

  /**
   * Builds the binding for an inflated item_edit_font view through the default component and casts
   * it to this type.
   */
  public static ItemEditFontBinding bind(View view) {
    return (ItemEditFontBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_edit_font);
  }
}
