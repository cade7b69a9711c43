/*
 * Holds a colour item's check image and colour image as final fields and passes zero observable
 * fields to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditColorBinding extends ViewDataBinding {

  public final ImageView itemCheck;
  public final ImageView itemColor;

  public ItemEditColorBinding(Object _bindingComponent, View _root
    , ImageView itemCheck
    , ImageView itemColor
  ) {
    super(_bindingComponent, _root, 0);
    this.itemCheck = itemCheck;
    this.itemColor = itemColor;
  }
}
