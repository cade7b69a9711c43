/*
 * Abstract binding for a vertical premium sale screen that holds thirty final view references.
 * They cover three purchase buttons, each with a BgSelect layout, three sale tag images, price and
 * title texts, a ViewPager2 with a DotsIndicator, and texts for terms, policy and a free trial.
 * The only constructor stores each parameter in its matching field and reports zero observed local
 * fields to the base class. A concrete subclass has to supply every view, in parameter order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentPremiumVerticalSaleBinding extends ViewDataBinding {
    /**
     * Keeps the capitalised name of its view id, while the constructor parameter is called
     * botSheetDes.
     */
    public final TextView BotSheetDes;
    /**
     * Typed as a plain View, so any view class placed at that spot fits.
     */
    public final View benefitsView;
    public final AppCompatImageView btnClose;
    public final ConstraintLayout btnPurchaseFirst;
    public final ConstraintLayout btnPurchaseFirstBgSelect;
    public final ConstraintLayout btnPurchaseSecond;
    public final ConstraintLayout btnPurchaseSecondBgSelect;
    public final ConstraintLayout btnPurchaseThird;
    public final ConstraintLayout btnPurchaseThirdBgSelect;
    public final LinearLayout btnShowMoreBenefit;
    public final FrameLayout flBtnFreeTrialContainer;
    public final TextView limitedTrialCover;
    public final ScrollView nestedScrollView;
    public final DotsIndicator tabLayout;
    public final ImageView tagSaleMonthly;
    public final ImageView tagSaleTrial;
    public final ImageView tagSaleYealy;
    public final TextView tvFreeTrialDes;
    public final TextView tvPolicy;
    public final TextView tvPurchaseFirstPrice;
    public final TextView tvPurchaseFirstPriceDep;
    public final TextView tvPurchaseFirstSecondPrice;
    public final TextView tvPurchaseSecondPrice;
    public final TextView tvPurchaseSecondTitle;
    public final TextView tvPurchaseThirdPrice;
    public final TextView tvPurchaseThirdPriceDep;
    public final TextView tvStartFreeTrial;
    public final TextView tvTerm;
    public final ViewPager2 viewPager;
    public final FrameLayout viewPagerFrame;

    /**
     * Thirteen parameters are TextViews and six are ConstraintLayouts. A subclass that passes two
     * of the same type in swapped order still compiles but leaves views under the wrong field
     * names, so this parameter order is the contract callers must follow.
     */
    public FragmentPremiumVerticalSaleBinding(Object _bindingComponent, View view, TextView botSheetDes, View benefitsView, AppCompatImageView btnClose, ConstraintLayout btnPurchaseFirst, ConstraintLayout btnPurchaseFirstBgSelect, ConstraintLayout btnPurchaseSecond, ConstraintLayout btnPurchaseSecondBgSelect, ConstraintLayout btnPurchaseThird, ConstraintLayout btnPurchaseThirdBgSelect, LinearLayout btnShowMoreBenefit, FrameLayout flBtnFreeTrialContainer, TextView limitedTrialCover, ScrollView nestedScrollView, DotsIndicator tabLayout, ImageView tagSaleMonthly, ImageView tagSaleTrial, ImageView tagSaleYealy, TextView tvFreeTrialDes, TextView tvPolicy, TextView tvPurchaseFirstPrice, TextView tvPurchaseFirstPriceDep, TextView tvPurchaseFirstSecondPrice, TextView tvPurchaseSecondPrice, TextView tvPurchaseSecondTitle, TextView tvPurchaseThirdPrice, TextView tvPurchaseThirdPriceDep, TextView tvStartFreeTrial, TextView tvTerm, ViewPager2 viewPager, FrameLayout viewPagerFrame) {
        // Passing 0 tells the base class there are no observable local fields to track for this
        // binding.
        super(_bindingComponent, view, 0);
        this.BotSheetDes = botSheetDes;
        this.benefitsView = benefitsView;
        this.btnClose = btnClose;
        this.btnPurchaseFirst = btnPurchaseFirst;
        this.btnPurchaseFirstBgSelect = btnPurchaseFirstBgSelect;
        this.btnPurchaseSecond = btnPurchaseSecond;
        this.btnPurchaseSecondBgSelect = btnPurchaseSecondBgSelect;
        this.btnPurchaseThird = btnPurchaseThird;
        this.btnPurchaseThirdBgSelect = btnPurchaseThirdBgSelect;
        this.btnShowMoreBenefit = btnShowMoreBenefit;
        this.flBtnFreeTrialContainer = flBtnFreeTrialContainer;
        this.limitedTrialCover = limitedTrialCover;
        this.nestedScrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.tagSaleMonthly = tagSaleMonthly;
        this.tagSaleTrial = tagSaleTrial;
        this.tagSaleYealy = tagSaleYealy;
        this.tvFreeTrialDes = tvFreeTrialDes;
        this.tvPolicy = tvPolicy;
        this.tvPurchaseFirstPrice = tvPurchaseFirstPrice;
        this.tvPurchaseFirstPriceDep = tvPurchaseFirstPriceDep;
        this.tvPurchaseFirstSecondPrice = tvPurchaseFirstSecondPrice;
        this.tvPurchaseSecondPrice = tvPurchaseSecondPrice;
        this.tvPurchaseSecondTitle = tvPurchaseSecondTitle;
        this.tvPurchaseThirdPrice = tvPurchaseThirdPrice;
        this.tvPurchaseThirdPriceDep = tvPurchaseThirdPriceDep;
        this.tvStartFreeTrial = tvStartFreeTrial;
        this.tvTerm = tvTerm;
        this.viewPager = viewPager;
        this.viewPagerFrame = viewPagerFrame;
    }
}
