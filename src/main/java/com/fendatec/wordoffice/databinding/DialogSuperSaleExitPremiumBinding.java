/*
 * Base binding for the exit sale dialog, holding seven final view references: the front title
 * FrameLayout, the claim button, the day, hour, minute and second counter texts, and the price
 * text, each assigned once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSuperSaleExitPremiumBinding extends ViewDataBinding {
  public final FrameLayout bgTitleFront;

  public final TextView btnClaimNow;

  public final TextView textCountDay;

  public final TextView textCountHour;

  public final TextView textCountMinute;

  public final TextView textCountSecond;

  public final TextView tvPrice;

  /**
   * Six TextView parameters sit in a row, so a misordered call still compiles but swaps texts.
   */
  public DialogSuperSaleExitPremiumBinding(Object _bindingComponent, View _root,
      FrameLayout bgTitleFront, TextView btnClaimNow,
      TextView textCountDay, TextView textCountHour, TextView textCountMinute,
      TextView textCountSecond, TextView tvPrice) {
    super(_bindingComponent, _root, 0);
    this.bgTitleFront = bgTitleFront;
    this.btnClaimNow = btnClaimNow;
    this.textCountDay = textCountDay;
    this.textCountHour = textCountHour;
    this.textCountMinute = textCountMinute;
    this.textCountSecond = textCountSecond;
    this.tvPrice = tvPrice;
  }
}
