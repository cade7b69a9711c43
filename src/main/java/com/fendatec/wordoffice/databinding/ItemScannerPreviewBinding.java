package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the single image view of a scanner preview item.
 */
public abstract class ItemScannerPreviewBinding extends ViewDataBinding {
  public final ImageView ivItemPreview;

  public ItemScannerPreviewBinding(Object _bindingComponent, View _root,
      ImageView ivItemPreview) {
    super(_bindingComponent, _root, 0);
    this.ivItemPreview = ivItemPreview;
  }
}
