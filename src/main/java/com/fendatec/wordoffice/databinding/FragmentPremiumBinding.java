/*
 * Holds typed, final references to the views of a premium purchase screen, so callers reach them
 * without findViewById lookups. A concrete subclass finds the views in an inflated tree and passes
 * them to the constructor, which only stores them. No view is created, changed or listened to
 * here. There are three pack rows, each a LinearLayout with title and subtitle text plus a price
 * or description text. Alongside them sit a NestedScrollView, a close ImageView, a
 * LottieAnimationView and term, policy, trial and subscription-description texts.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  public final TextView firstPackPrice;

  public final TextView firstPackSub;

  public final TextView firstPackTitle;

  public final ImageView ivClosePremium;

  public final LinearLayout lnFirstPack;

  public final LinearLayout lnPremiumSub;

  public final LinearLayout lnSecondPack;

  public final LinearLayout lnThirdPack;

  public final LottieAnimationView lottieScroll;

  public final NestedScrollView nsvPurchase;

  public final TextView secondPackDes;

  public final TextView secondPackSub;

  public final TextView secondPackTitle;

  public final TextView thirdPackPrice;

  public final TextView thirdPackSub;

  public final TextView thirdPackTitle;

  public final TextView tvPolicy;

  public final TextView tvRewardTrial;

  public final TextView tvSubDes;

  public final TextView tvTerm;

  /**
   * Arguments follow the alphabetical field order, not the layout order, so a subclass must match
   * each view to its parameter by position. Swapping two TextView arguments still compiles but
   * wires the wrong view into the field.
   */
  public FragmentPremiumBinding(Object _bindingComponent, View _root,
      TextView firstPackPrice, TextView firstPackSub, TextView firstPackTitle,
      ImageView ivClosePremium, LinearLayout lnFirstPack, LinearLayout lnPremiumSub,
      LinearLayout lnSecondPack, LinearLayout lnThirdPack, LottieAnimationView lottieScroll,
      NestedScrollView nsvPurchase, TextView secondPackDes, TextView secondPackSub,
      TextView secondPackTitle, TextView thirdPackPrice, TextView thirdPackSub,
      TextView thirdPackTitle, TextView tvPolicy, TextView tvRewardTrial, TextView tvSubDes,
      TextView tvTerm) {
    // The 0 tells the base binding that it tracks no observable fields, so no field change can
    // trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.firstPackPrice = firstPackPrice;
    this.firstPackSub = firstPackSub;
    this.firstPackTitle = firstPackTitle;
    this.ivClosePremium = ivClosePremium;
    this.lnFirstPack = lnFirstPack;
    this.lnPremiumSub = lnPremiumSub;
    this.lnSecondPack = lnSecondPack;
    this.lnThirdPack = lnThirdPack;
    this.lottieScroll = lottieScroll;
    this.nsvPurchase = nsvPurchase;
    this.secondPackDes = secondPackDes;
    this.secondPackSub = secondPackSub;
    this.secondPackTitle = secondPackTitle;
    this.thirdPackPrice = thirdPackPrice;
    this.thirdPackSub = thirdPackSub;
    this.thirdPackTitle = thirdPackTitle;
    this.tvPolicy = tvPolicy;
    this.tvRewardTrial = tvRewardTrial;
    this.tvSubDes = tvSubDes;
    this.tvTerm = tvTerm;
  }
}
