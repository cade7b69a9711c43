/*
 * Holds typed references to each view of an edit toolbar layout, so callers reach them as fields
 * instead of looking each one up by id. A concrete subclass finds the views and passes them to the
 * single constructor, which stores each one in a final field. Nothing here watches data or updates
 * views by itself. The fields cover clipboard buttons, font name and size controls, text style
 * toggles, alignment images, colour buttons and a line-format row.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;
import com.fendatec.editor.customview.SingleEditCustomButton;
import com.fendatec.editor.customview.VerticalEditCustomButton;

/**
 * Abstract because finding the views is left to the subclass; this class fixes only which fields
 * exist and what type each one has.
 */
public abstract class LayoutReadTabEditBinding extends ViewDataBinding {
  @NonNull
  public final SingleEditCustomButton btnBulleting;

  @NonNull
  public final VerticalEditCustomButton btnCopy;

  @NonNull
  public final VerticalEditCustomButton btnCut;

  @NonNull
  public final VerticalEditCustomButton btnDelete;

  /**
   * The four btnEditAlight fields are plain ImageView objects, unlike the custom button types
   * around them, so callers handle their clicks and look as they would for ordinary images.
   */
  @NonNull
  public final ImageView btnEditAlightCenter;

  @NonNull
  public final ImageView btnEditAlightFull;

  @NonNull
  public final ImageView btnEditAlightLeft;

  @NonNull
  public final ImageView btnEditAlightRight;

  @NonNull
  public final SingleEditCustomButton btnEditBold;

  @NonNull
  public final SingleEditCustomButton btnEditItalic;

  @NonNull
  public final SingleEditCustomButton btnEditLineThrough;

  @NonNull
  public final SingleEditCustomButton btnEditUnderline;

  @NonNull
  public final HorizontalEditCustomButton btnEmphasisColor;

  @NonNull
  public final HorizontalEditCustomButton btnFontColor;

  /**
   * btnFontName is a FrameLayout, which has no text of its own, so the shown font name is reached
   * through the separate textFontName field; btnFontSize and textFontSize split the same way.
   */
  @NonNull
  public final FrameLayout btnFontName;

  @NonNull
  public final LinearLayout btnFontSize;

  @NonNull
  public final SingleEditCustomButton btnIndentLeft;

  @NonNull
  public final SingleEditCustomButton btnIndentRight;

  @NonNull
  public final SingleEditCustomButton btnNumbering;

  @NonNull
  public final VerticalEditCustomButton btnPaste;

  @NonNull
  public final View dividerLineFormat;

  @NonNull
  public final LinearLayout layoutLineFormat;

  @NonNull
  public final TextView textFontName;

  @NonNull
  public final TextView textFontSize;

  /**
   * Each argument is assigned to the field of the same name, so the subclass must pass all 24
   * views in exactly this order; swapping two of the same type would still compile but bind the
   * wrong views.
   */
  public LayoutReadTabEditBinding(Object _bindingComponent, View _root,
      SingleEditCustomButton btnBulleting, VerticalEditCustomButton btnCopy,
      VerticalEditCustomButton btnCut, VerticalEditCustomButton btnDelete,
      ImageView btnEditAlightCenter, ImageView btnEditAlightFull, ImageView btnEditAlightLeft,
      ImageView btnEditAlightRight, SingleEditCustomButton btnEditBold,
      SingleEditCustomButton btnEditItalic, SingleEditCustomButton btnEditLineThrough,
      SingleEditCustomButton btnEditUnderline, HorizontalEditCustomButton btnEmphasisColor,
      HorizontalEditCustomButton btnFontColor, FrameLayout btnFontName, LinearLayout btnFontSize,
      SingleEditCustomButton btnIndentLeft, SingleEditCustomButton btnIndentRight,
      SingleEditCustomButton btnNumbering, VerticalEditCustomButton btnPaste,
      View dividerLineFormat, LinearLayout layoutLineFormat, TextView textFontName,
      TextView textFontSize) {
    // The last argument is the number of observable local fields the base class tracks; zero means
    // no data object is watched, so this binding only carries view references.
    super(_bindingComponent, _root, 0);
    this.btnBulleting = btnBulleting;
    this.btnCopy = btnCopy;
    this.btnCut = btnCut;
    this.btnDelete = btnDelete;
    this.btnEditAlightCenter = btnEditAlightCenter;
    this.btnEditAlightFull = btnEditAlightFull;
    this.btnEditAlightLeft = btnEditAlightLeft;
    this.btnEditAlightRight = btnEditAlightRight;
    this.btnEditBold = btnEditBold;
    this.btnEditItalic = btnEditItalic;
    this.btnEditLineThrough = btnEditLineThrough;
    this.btnEditUnderline = btnEditUnderline;
    this.btnEmphasisColor = btnEmphasisColor;
    this.btnFontColor = btnFontColor;
    this.btnFontName = btnFontName;
    this.btnFontSize = btnFontSize;
    this.btnIndentLeft = btnIndentLeft;
    this.btnIndentRight = btnIndentRight;
    this.btnNumbering = btnNumbering;
    this.btnPaste = btnPaste;
    this.dividerLineFormat = dividerLineFormat;
    this.layoutLineFormat = layoutLineFormat;
    this.textFontName = textFontName;
    this.textFontSize = textFontSize;
  }
}
