/*
 * Holds final references to the views of a purchase screen with two ConstraintLayout buttons, each
 * with its own price text, price-detail text and tag label. It also holds a FrameLayout container,
 * a bottom description, a description text, a close icon, a ScrollView and term and policy texts.
 * The constructor only stores the views a subclass passes in. The 0 handed to the base binding
 * means it tracks no observable fields, so nothing here ever triggers a rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumSuperSaleBinding extends ViewDataBinding {
  /**
   * Unlike every other field, this one starts with a capital letter, so code must refer to it with
   * exactly that spelling.
   */
  public final TextView BotSheetDes;

  public final AppCompatImageView btnClose;

  public final ConstraintLayout btnLifeTime;

  public final ConstraintLayout btnTrialPrice;

  public final TextView desPurchase1;

  public final FrameLayout flBtnFreeTrialContainer;

  public final ScrollView nestedScrollView;

  public final TextView priceFreeTrial;

  public final TextView priceFreeTrialDep;

  public final TextView priceLifetime;

  public final TextView priceLifetimeDep;

  public final TextView tagTrialLifeTime;

  public final TextView tagTrialSale;

  public final TextView tvFreeTrialDes;

  public final TextView tvPolicy;

  public final TextView tvTerm;

  /**
   * Sixteen views follow the root in character order, with the capitalized field first. Position
   * alone routes each TextView to its field.
   */
  public FragmentPremiumSuperSaleBinding(Object _bindingComponent, View _root,
      TextView BotSheetDes, AppCompatImageView btnClose,
      ConstraintLayout btnLifeTime, ConstraintLayout btnTrialPrice, TextView desPurchase1,
      FrameLayout flBtnFreeTrialContainer, ScrollView nestedScrollView, TextView priceFreeTrial,
      TextView priceFreeTrialDep, TextView priceLifetime, TextView priceLifetimeDep,
      TextView tagTrialLifeTime, TextView tagTrialSale, TextView tvFreeTrialDes, TextView tvPolicy,
      TextView tvTerm) {
    super(_bindingComponent, _root, 0);
    this.BotSheetDes = BotSheetDes;
    this.btnClose = btnClose;
    this.btnLifeTime = btnLifeTime;
    this.btnTrialPrice = btnTrialPrice;
    this.desPurchase1 = desPurchase1;
    this.flBtnFreeTrialContainer = flBtnFreeTrialContainer;
    this.nestedScrollView = nestedScrollView;
    this.priceFreeTrial = priceFreeTrial;
    this.priceFreeTrialDep = priceFreeTrialDep;
    this.priceLifetime = priceLifetime;
    this.priceLifetimeDep = priceLifetimeDep;
    this.tagTrialLifeTime = tagTrialLifeTime;
    this.tagTrialSale = tagTrialSale;
    this.tvFreeTrialDes = tvFreeTrialDes;
    this.tvPolicy = tvPolicy;
    this.tvTerm = tvTerm;
  }
}
