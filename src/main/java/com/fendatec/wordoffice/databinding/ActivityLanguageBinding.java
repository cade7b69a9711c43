/*
 * Declares the view references the language screen binding exposes: a list, an overlay view, a
 * banner ad widget and its container, a progress bar and a Lottie animation, each final and
 * assigned once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class ActivityLanguageBinding extends ViewDataBinding {

    public final RecyclerView actLanguageRcv;

    public final View hidingView;

    public final IkmWidgetAdView layoutBanner;

    public final FrameLayout layoutBannerContainer;

    public final ProgressBar loadingView;
    public final LottieAnimationView splashLanguageCheck;
    public ActivityLanguageBinding(Object _bindingComponent, View _root, RecyclerView actLanguageRcv, View hidingView, IkmWidgetAdView layoutBanner, FrameLayout layoutBannerContainer, ProgressBar loadingView, LottieAnimationView splashLanguageCheck) {
        // Passes 0 as the count of observable fields, so none of these references is tracked for
        // changes.
        super(_bindingComponent, _root, 0);
        this.actLanguageRcv = actLanguageRcv;
        this.hidingView = hidingView;
        this.layoutBanner = layoutBanner;
        this.layoutBannerContainer = layoutBannerContainer;
        this.loadingView = loadingView;
        this.splashLanguageCheck = splashLanguageCheck;
    }
}
