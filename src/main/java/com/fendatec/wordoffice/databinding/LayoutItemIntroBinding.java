package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image, description and title views of one intro item, with no observable fields.
 */
public abstract class LayoutItemIntroBinding extends ViewDataBinding {
  public final AppCompatImageView imImage;

  public final TextView tvDes;

  public final TextView tvTitle;

  public LayoutItemIntroBinding(Object _bindingComponent, View _root,
      AppCompatImageView imImage, TextView tvDes, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.imImage = imImage;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }
}
