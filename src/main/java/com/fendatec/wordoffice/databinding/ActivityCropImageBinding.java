/*
 * Exposes the crop screen's views as typed fields. A subclass resolves each view from the inflated
 * layout and passes it to the constructor, which stores it once in a final field. Since every
 * field is marked NonNull, each of these views has to exist in the layout.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.editimage.customview.RotateCropImageView;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAutoCrop;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final FrameLayout btnNoCrop;

  @NonNull
  public final FrameLayout btnRotateLeft;

  @NonNull
  public final FrameLayout btnRotateRight;

  @NonNull
  public final View hidingView;

  @NonNull
  public final RotateCropImageView ivCrop;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments come in the same order as the fields. Several share a type (four FrameLayouts), so
   * swapping two of them would compile fine but quietly bind the wrong button.
   */
  public ActivityCropImageBinding(Object _bindingComponent, View _root,
      FrameLayout btnAutoCrop, ImageView btnCancel, Button btnDone, FrameLayout btnNoCrop,
      FrameLayout btnRotateLeft, FrameLayout btnRotateRight, View hidingView,
      RotateCropImageView ivCrop, LinearLayout llBtns, ProgressBar progressBar) {
    // The final 0 tells ViewDataBinding there are no observable local fields, which fits a layout
    // with no data variables.
    super(_bindingComponent, _root, 0);
    this.btnAutoCrop = btnAutoCrop;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnNoCrop = btnNoCrop;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.hidingView = hidingView;
    this.ivCrop = ivCrop;
    this.llBtns = llBtns;
    this.progressBar = progressBar;
  }
}
