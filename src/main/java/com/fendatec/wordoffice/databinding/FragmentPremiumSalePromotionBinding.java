/*
 * Holds final references to the views of a purchase screen with two ConstraintLayout option
 * buttons, each with its own title and description text. It also holds a close icon, a ScrollView,
 * two price texts and term, policy and term-description texts. Its fields and constructor order
 * match FragmentPremiumRemarketingBinding exactly, but the two types are unrelated, so code
 * written against one cannot take the other.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumSalePromotionBinding extends ViewDataBinding {
  public final AppCompatImageView btnClose;

  public final ConstraintLayout btnLifeTime;

  public final ConstraintLayout btnTrialPrice;

  public final TextView desPurchase1;

  public final TextView desPurchase2;

  public final ScrollView nestedScrollView;

  public final TextView price1;

  public final TextView price1Dep;

  public final TextView textPurchase1;

  public final TextView textPurchase2;

  public final TextView tvPolicy;

  public final TextView tvTerm;

  public final TextView tvTermDes;

  /**
   * The constructor only stores the views. The 0 passed on means no observable fields are tracked,
   * and argument position alone decides which TextView fills which field.
   */
  public FragmentPremiumSalePromotionBinding(Object _bindingComponent, View _root,
      AppCompatImageView btnClose, ConstraintLayout btnLifeTime,
      ConstraintLayout btnTrialPrice, TextView desPurchase1, TextView desPurchase2,
      ScrollView nestedScrollView, TextView price1, TextView price1Dep, TextView textPurchase1,
      TextView textPurchase2, TextView tvPolicy, TextView tvTerm, TextView tvTermDes) {
    super(_bindingComponent, _root, 0);
    this.btnClose = btnClose;
    this.btnLifeTime = btnLifeTime;
    this.btnTrialPrice = btnTrialPrice;
    this.desPurchase1 = desPurchase1;
    this.desPurchase2 = desPurchase2;
    this.nestedScrollView = nestedScrollView;
    this.price1 = price1;
    this.price1Dep = price1Dep;
    this.textPurchase1 = textPurchase1;
    this.textPurchase2 = textPurchase2;
    this.tvPolicy = tvPolicy;
    this.tvTerm = tvTerm;
    this.tvTermDes = tvTermDes;
  }
}
