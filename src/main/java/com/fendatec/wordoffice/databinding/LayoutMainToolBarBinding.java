/*
 * Holds final references to five views of an inflated layout, set once by the constructor and read
 * by callers after binding. Zero observable fields are registered with ViewDataBinding, so no
 * field change triggers a rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LayoutMainToolBarBinding
  extends ViewDataBinding
{
  public final LottieAnimationView btnPremium;
  public final ImageView btnSearch;
  public final ImageView btnSort;
  public final ConstraintLayout frameLayout;
  public final ImageView ivMenuDrawer;
  
  /**
   * Arguments are stored as given, in this fixed order.
   */
  public LayoutMainToolBarBinding(Object bindingComponent, View root, LottieAnimationView btnPremium, ImageView btnSearch, ImageView btnSort, ConstraintLayout frameLayout, ImageView ivMenuDrawer)
  {
    super(bindingComponent, root, 0);
    this.btnPremium = btnPremium;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.frameLayout = frameLayout;
    this.ivMenuDrawer = ivMenuDrawer;
  }
}
