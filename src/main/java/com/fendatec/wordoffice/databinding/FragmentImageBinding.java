/*
 * Holds the three views of the image screen as final fields set once by the constructor: a
 * ZoomableImageView and two FrameLayouts. The 0 passed to the superclass means no observable
 * fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.editimage.customview.ZoomableImageView;

public abstract class FragmentImageBinding extends ViewDataBinding {
  public final ZoomableImageView cropImageView;

  public final FrameLayout frPreviewItem;

  public final FrameLayout viewSignature;

  public FragmentImageBinding(Object _bindingComponent, View _root,
      ZoomableImageView cropImageView, FrameLayout frPreviewItem, FrameLayout viewSignature) {
    super(_bindingComponent, _root, 0);
    this.cropImageView = cropImageView;
    this.frPreviewItem = frPreviewItem;
    this.viewSignature = viewSignature;
  }
}
