/*
 * Holds the sale item's image, description text and title text for a subclass to supply,
 * registering no observed fields with the base class through the 0 passed to it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSaleDocumentBinding extends ViewDataBinding {
  public final AppCompatImageView imImage;

  public final TextView tvDes;

  public final TextView tvTitle;

  public ItemSaleDocumentBinding(Object _bindingComponent, View _root,
      AppCompatImageView imImage, TextView tvDes, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.imImage = imImage;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }
}
