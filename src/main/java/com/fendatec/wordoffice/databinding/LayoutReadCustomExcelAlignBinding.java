/*
 * Holds final references to fourteen views of an inflated layout: ten ImageViews, three
 * ConstraintLayouts and one TextView. Each is set once by the constructor and read by callers
 * after binding; zero observable fields are registered, so no field change triggers a rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadCustomExcelAlignBinding
  extends ViewDataBinding
{
  public final ImageView btnAlignBotCenter;
  public final ImageView btnAlignBotLeft;
  public final ImageView btnAlignBotRight;
  public final ImageView btnAlignCenterCenter;
  public final ImageView btnAlignCenterLeft;
  public final ImageView btnAlignCenterRight;
  public final ImageView btnAlignTopCenter;
  public final ImageView btnAlignTopLeft;
  public final ImageView btnAlignTopRight;
  public final ImageView btnCustomBack;
  /**
   * In LayoutReadCustomExcelAlignBindingImpl these three come from slots 11, 7 and 3, in that
   * order.
   */
  public final ConstraintLayout layoutAlignBottom;
  public final ConstraintLayout layoutAlignCenter;
  public final ConstraintLayout layoutAlignTop;
  public final TextView titleCustom;
  
  /**
   * Parameters are grouped by type and stored as given; callers must keep this order, since ten of
   * them share the type ImageView and a swap still compiles.
   */
  public LayoutReadCustomExcelAlignBinding(Object bindingComponent, View root, ImageView btnAlignBotCenter, ImageView btnAlignBotLeft, ImageView btnAlignBotRight, ImageView btnAlignCenterCenter, ImageView btnAlignCenterLeft, ImageView btnAlignCenterRight, ImageView btnAlignTopCenter, ImageView btnAlignTopLeft, ImageView btnAlignTopRight, ImageView btnCustomBack, ConstraintLayout layoutAlignBottom, ConstraintLayout layoutAlignCenter, ConstraintLayout layoutAlignTop, TextView titleCustom)
  {
    super(bindingComponent, root, 0);
    this.btnAlignBotCenter = btnAlignBotCenter;
    this.btnAlignBotLeft = btnAlignBotLeft;
    this.btnAlignBotRight = btnAlignBotRight;
    this.btnAlignCenterCenter = btnAlignCenterCenter;
    this.btnAlignCenterLeft = btnAlignCenterLeft;
    this.btnAlignCenterRight = btnAlignCenterRight;
    this.btnAlignTopCenter = btnAlignTopCenter;
    this.btnAlignTopLeft = btnAlignTopLeft;
    this.btnAlignTopRight = btnAlignTopRight;
    this.btnCustomBack = btnCustomBack;
    this.layoutAlignBottom = layoutAlignBottom;
    this.layoutAlignCenter = layoutAlignCenter;
    this.layoutAlignTop = layoutAlignTop;
    this.titleCustom = titleCustom;
  }
}
