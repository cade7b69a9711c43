/*
 * Holds the image item's container frame, check mark and main image for a subclass to supply. bind
 * wraps a view already inflated from item_image, and the cast assumes that layout maps to a
 * subclass of this type.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
  public final FrameLayout frContainer;

  public final ImageView ivCheck;

  public final ImageView ivImg;

  public ItemImageBinding(Object _bindingComponent, View _root, FrameLayout frContainer,
      ImageView ivCheck, ImageView ivImg) {
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
  }

  public static ItemImageBinding bind(View view) {
    return (ItemImageBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_image);
  }
}
