/*
 * Holds the views of the main slider layout as public final fields: two ImageViews, two TextViews
 * and a set of LinearLayout sections. The concrete binding classes resolve these views and pass
 * them once through the constructor, so none of the fields changes afterwards.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainSliderBinding extends ViewDataBinding {
  public final ImageView ivCloudAva;

  public final ImageView ivToLogin;

  public final LinearLayout lnCloudSlide;

  public final LinearLayout lnCloudSlideBanner;

  public final LinearLayout lnPremium;

  public final LinearLayout lnPremiumSlide;

  public final LinearLayout lnRemoveAds;

  public final LinearLayout lnSettingSlide;

  public final LinearLayout lnSlider;

  public final TextView tvToLogin;

  public final TextView tvWelcome;

  public FragmentMainSliderBinding(Object _bindingComponent, View _root,
      ImageView ivCloudAva, ImageView ivToLogin, LinearLayout lnCloudSlide,
      LinearLayout lnCloudSlideBanner, LinearLayout lnPremium, LinearLayout lnPremiumSlide,
      LinearLayout lnRemoveAds, LinearLayout lnSettingSlide, LinearLayout lnSlider,
      TextView tvToLogin, TextView tvWelcome) {
    // Passes 0 as the local field count, so ViewDataBinding reserves no observable-field slots for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.ivCloudAva = ivCloudAva;
    this.ivToLogin = ivToLogin;
    this.lnCloudSlide = lnCloudSlide;
    this.lnCloudSlideBanner = lnCloudSlideBanner;
    this.lnPremium = lnPremium;
    this.lnPremiumSlide = lnPremiumSlide;
    this.lnRemoveAds = lnRemoveAds;
    this.lnSettingSlide = lnSettingSlide;
    this.lnSlider = lnSlider;
    this.tvToLogin = tvToLogin;
    this.tvWelcome = tvWelcome;
  }
}
