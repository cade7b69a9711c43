/*
 * Base binding for the signature dialog: it holds thirteen final view references, including the
 * drawing surface, the ivSignColor image views, the hint text and the cancel and confirm texts.
 * The constructor fills each of them once from views a subclass has already located.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalnono.drawingview.DrawingView;

public abstract class DialogSignatureBinding extends ViewDataBinding {
  public final DrawingView drawingView;

  public final ImageView ivErase;

  public final android.widget.FrameLayout flSign;

  public final ImageView ivSignColor;

  public final ImageView ivSignColorBlack;

  public final ImageView ivSignColorBlue;

  public final ImageView ivSignColorOrange;

  public final ImageView ivSignColorRed;

  public final ImageView ivSignList;

  public final LinearLayout lnSignColor;

  public final TextView tvSignHint;

  public final TextView tvSignalCancel;

  public final TextView tvSignalConfirm;

  /**
   * Seven ImageView parameters sit side by side, so swapping two of them still compiles but binds
   * the wrong icon; flSign comes last even though it is declared third.
   */
  public DialogSignatureBinding(Object _bindingComponent, View _root,
      DrawingView drawingView, ImageView ivErase, ImageView ivSignColor, ImageView ivSignColorBlack,
      ImageView ivSignColorBlue, ImageView ivSignColorOrange, ImageView ivSignColorRed,
      ImageView ivSignList, LinearLayout lnSignColor, TextView tvSignHint,
      TextView tvSignalCancel, TextView tvSignalConfirm, android.widget.FrameLayout flSign) {
    // The 0 tells ViewDataBinding that there are no observable local fields to track for this
    // layout.
    super(_bindingComponent, _root, 0);
    this.drawingView = drawingView;
    this.ivErase = ivErase;
    this.ivSignColor = ivSignColor;
    this.ivSignColorBlack = ivSignColorBlack;
    this.ivSignColorBlue = ivSignColorBlue;
    this.ivSignColorOrange = ivSignColorOrange;
    this.ivSignColorRed = ivSignColorRed;
    this.ivSignList = ivSignList;
    this.lnSignColor = lnSignColor;
    this.tvSignHint = tvSignHint;
    this.tvSignalCancel = tvSignalCancel;
    this.tvSignalConfirm = tvSignalConfirm;
    this.flSign = flSign;
  }
}
