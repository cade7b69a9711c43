/*
 * Holds the views of the main screen's bottom navigation bar: four tabs, each with a LinearLayout,
 * a Lottie animation icon and a label, plus a filter icon, a create view, the inner bar and its
 * outer frame. The constructor assigns every field once and passes zero observed fields up, so
 * nothing here reacts to data. Fields for one tab share a suffix; for example, lnDoc, ivDocument
 * and tvDocument.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LayoutMainBottomBarBinding extends ViewDataBinding {
  public final FrameLayout frBottomBar;

  public final ImageView ivBottomFilter;

  public final LottieAnimationView ivDocument;

  public final LottieAnimationView ivRecent;

  public final LottieAnimationView ivStorage;

  public final LottieAnimationView ivTool;

  public final LinearLayout lnBottomBar;

  public final LinearLayout lnDoc;

  public final LinearLayout lnRecent;

  public final LinearLayout lnStorage;

  public final LinearLayout lnTool;

  /**
   * Typed as a plain View, so callers must cast it before using any Lottie-specific API.
   */
  public final View lottieCreate;

  public final TextView tvDocument;

  public final TextView tvRecent;

  public final TextView tvStorage;

  public final TextView tvTool;

  public LayoutMainBottomBarBinding(Object _bindingComponent, View _root,
      FrameLayout frBottomBar, ImageView ivBottomFilter, LottieAnimationView ivDocument,
      LottieAnimationView ivRecent, LottieAnimationView ivStorage, LottieAnimationView ivTool,
      LinearLayout lnBottomBar, LinearLayout lnDoc, LinearLayout lnRecent, LinearLayout lnStorage,
      LinearLayout lnTool, View lottieCreate, TextView tvDocument, TextView tvRecent,
      TextView tvStorage, TextView tvTool) {
    super(_bindingComponent, _root, 0);
    this.frBottomBar = frBottomBar;
    this.ivBottomFilter = ivBottomFilter;
    this.ivDocument = ivDocument;
    this.ivRecent = ivRecent;
    this.ivStorage = ivStorage;
    this.ivTool = ivTool;
    this.lnBottomBar = lnBottomBar;
    this.lnDoc = lnDoc;
    this.lnRecent = lnRecent;
    this.lnStorage = lnStorage;
    this.lnTool = lnTool;
    this.lottieCreate = lottieCreate;
    this.tvDocument = tvDocument;
    this.tvRecent = tvRecent;
    this.tvStorage = tvStorage;
    this.tvTool = tvTool;
  }
}
