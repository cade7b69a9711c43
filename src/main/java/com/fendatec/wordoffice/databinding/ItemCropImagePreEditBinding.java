/*
 * Exposes the crop view and a scan-line image from one inflated layout as final fields, set once
 * through the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.editimage.customview.RotateCropImageView;

public abstract class ItemCropImagePreEditBinding extends ViewDataBinding {
  @NonNull
  public final RotateCropImageView ivCrop;

  @NonNull
  public final AppCompatImageView ivScanLine;

  /**
   * Passes 0 observed fields to ViewDataBinding. The crop view comes first, then the scan-line
   * image.
   */
  public ItemCropImagePreEditBinding(Object _bindingComponent, View _root,
      RotateCropImageView ivCrop, AppCompatImageView ivScanLine) {
    super(_bindingComponent, _root, 0);
    this.ivCrop = ivCrop;
    this.ivScanLine = ivScanLine;
  }
}
