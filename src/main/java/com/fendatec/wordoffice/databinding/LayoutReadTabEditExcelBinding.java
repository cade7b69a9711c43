/*
 * Holds typed references to the views of a spreadsheet edit toolbar. These are clipboard buttons,
 * font name and size controls, text style toggles, colour buttons, cell alignment images, increase
 * and decrease images with the width and height text, and merge and number format buttons. A
 * subclass finds the views and passes them in, and the constructor stores each one in a final
 * field. The base ViewDataBinding is told that no observable fields exist, so callers handle all
 * display and clicks through these fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;
import com.fendatec.editor.customview.SingleEditCustomButton;
import com.fendatec.editor.customview.VerticalEditCustomButton;

/**
 * Abstract so the subclass decides how the views are found; this class fixes only which fields
 * exist and their types.
 */
public abstract class LayoutReadTabEditExcelBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalEditCustomButton btnAlign;

  /**
   * The btnCell fields are plain ImageView objects, not custom buttons, so callers set any
   * selected look on them as on any image.
   */
  @NonNull
  public final ImageView btnCellMidCenter;

  @NonNull
  public final ImageView btnCellMidLeft;

  @NonNull
  public final ImageView btnCellMidRight;

  @NonNull
  public final ImageView btnCellMore;

  @NonNull
  public final ImageView btnCellTopCenter;

  @NonNull
  public final ImageView btnCellTopLeft;

  @NonNull
  public final VerticalEditCustomButton btnCopy;

  @NonNull
  public final VerticalEditCustomButton btnCut;

  /**
   * btnDecreaseHeight and btnIncreaseHeight go with the cellHeight text, and the width pair goes
   * with cellWidth; nothing binds a value to those TextViews, so a caller that changes a size must
   * update the matching text itself.
   */
  @NonNull
  public final ImageView btnDecreaseHeight;

  @NonNull
  public final ImageView btnDecreaseWidth;

  @NonNull
  public final VerticalEditCustomButton btnDelete;

  @NonNull
  public final SingleEditCustomButton btnEditBold;

  @NonNull
  public final SingleEditCustomButton btnEditItalic;

  @NonNull
  public final SingleEditCustomButton btnEditUnderline;

  @NonNull
  public final HorizontalEditCustomButton btnEmphasisColor;

  /**
   * Named btnFileLineThrough, unlike btnEditLineThrough in LayoutReadTabEditBinding, so code that
   * handles both bindings alike must use each name as it stands.
   */
  @NonNull
  public final SingleEditCustomButton btnFileLineThrough;

  @NonNull
  public final HorizontalEditCustomButton btnFontColor;

  /**
   * btnFontName is a ConstraintLayout here but a FrameLayout in LayoutReadTabEditBinding; code
   * handling both can only share their common ViewGroup type.
   */
  @NonNull
  public final ConstraintLayout btnFontName;

  @NonNull
  public final LinearLayout btnFontSize;

  @NonNull
  public final ImageView btnIncreaseHeight;

  @NonNull
  public final ImageView btnIncreaseWidth;

  @NonNull
  public final HorizontalEditCustomButton btnMerge;

  @NonNull
  public final HorizontalEditCustomButton btnNumberFormat;

  @NonNull
  public final VerticalEditCustomButton btnPaste;

  @NonNull
  public final HorizontalEditCustomButton btnResize;

  @NonNull
  public final ImageView btnTextHeightVip;

  @NonNull
  public final ImageView btnTextWidthVip;

  @NonNull
  public final TextView cellHeight;

  @NonNull
  public final TextView cellWidth;

  @NonNull
  public final ConstraintLayout layoutAlignCell;

  @NonNull
  public final ConstraintLayout layoutHeight;

  @NonNull
  public final ConstraintLayout layoutWidth;

  @NonNull
  public final TextView textFontName;

  @NonNull
  public final TextView textFontSize;

  /**
   * Each argument goes to the field of the same name, so the subclass must pass all 35 views in
   * this order; swapping two arguments of the same type still compiles but binds the wrong views.
   */
  public LayoutReadTabEditExcelBinding(Object _bindingComponent, View _root,
      HorizontalEditCustomButton btnAlign, ImageView btnCellMidCenter,
      ImageView btnCellMidLeft, ImageView btnCellMidRight, ImageView btnCellMore,
      ImageView btnCellTopCenter, ImageView btnCellTopLeft, VerticalEditCustomButton btnCopy,
      VerticalEditCustomButton btnCut, ImageView btnDecreaseHeight, ImageView btnDecreaseWidth,
      VerticalEditCustomButton btnDelete, SingleEditCustomButton btnEditBold,
      SingleEditCustomButton btnEditItalic, SingleEditCustomButton btnEditUnderline,
      HorizontalEditCustomButton btnEmphasisColor, SingleEditCustomButton btnFileLineThrough,
      HorizontalEditCustomButton btnFontColor, ConstraintLayout btnFontName, LinearLayout btnFontSize,
      ImageView btnIncreaseHeight, ImageView btnIncreaseWidth, HorizontalEditCustomButton btnMerge,
      HorizontalEditCustomButton btnNumberFormat, VerticalEditCustomButton btnPaste,
      HorizontalEditCustomButton btnResize, ImageView btnTextHeightVip, ImageView btnTextWidthVip,
      TextView cellHeight, TextView cellWidth, ConstraintLayout layoutAlignCell,
      ConstraintLayout layoutHeight, ConstraintLayout layoutWidth, TextView textFontName,
      TextView textFontSize) {
    // Zero observable local fields means the base class registers no listeners, and no data change
    // ever triggers a rebind here.
    super(_bindingComponent, _root, 0);
    this.btnAlign = btnAlign;
    this.btnCellMidCenter = btnCellMidCenter;
    this.btnCellMidLeft = btnCellMidLeft;
    this.btnCellMidRight = btnCellMidRight;
    this.btnCellMore = btnCellMore;
    this.btnCellTopCenter = btnCellTopCenter;
    this.btnCellTopLeft = btnCellTopLeft;
    this.btnCopy = btnCopy;
    this.btnCut = btnCut;
    this.btnDecreaseHeight = btnDecreaseHeight;
    this.btnDecreaseWidth = btnDecreaseWidth;
    this.btnDelete = btnDelete;
    this.btnEditBold = btnEditBold;
    this.btnEditItalic = btnEditItalic;
    this.btnEditUnderline = btnEditUnderline;
    this.btnEmphasisColor = btnEmphasisColor;
    this.btnFileLineThrough = btnFileLineThrough;
    this.btnFontColor = btnFontColor;
    this.btnFontName = btnFontName;
    this.btnFontSize = btnFontSize;
    this.btnIncreaseHeight = btnIncreaseHeight;
    this.btnIncreaseWidth = btnIncreaseWidth;
    this.btnMerge = btnMerge;
    this.btnNumberFormat = btnNumberFormat;
    this.btnPaste = btnPaste;
    this.btnResize = btnResize;
    this.btnTextHeightVip = btnTextHeightVip;
    this.btnTextWidthVip = btnTextWidthVip;
    this.cellHeight = cellHeight;
    this.cellWidth = cellWidth;
    this.layoutAlignCell = layoutAlignCell;
    this.layoutHeight = layoutHeight;
    this.layoutWidth = layoutWidth;
    this.textFontName = textFontName;
    this.textFontSize = textFontSize;
  }
}
