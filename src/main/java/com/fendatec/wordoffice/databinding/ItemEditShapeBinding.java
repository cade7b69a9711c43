package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemEditShapeBinding extends ViewDataBinding {

  public final ImageView itemShape;

  /**
   * A single-view row. The Impl passes null as the component.
   */
  public ItemEditShapeBinding(Object _bindingComponent, View _root
    , ImageView itemShape
  ) {
    super(_bindingComponent, _root, 0);
    this.itemShape = itemShape;
  }
}
