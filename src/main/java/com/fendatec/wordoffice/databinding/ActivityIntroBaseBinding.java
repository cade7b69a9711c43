/*
 * Typed holder for the four views of the intro base screen: a ViewPager2 of pages, a dots
 * indicator, a continue button and an ads container. Each field is final and set once in the
 * constructor. ActivityIntroBaseBindingImpl finds these views and passes them in.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class ActivityIntroBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnContinue;
    @NonNull
    public final FrameLayout flContainerAds;
    @NonNull
    public final DotsIndicator tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityIntroBaseBinding(DataBindingComponent _bindingComponent, View _root,
            AppCompatTextView btnContinue, FrameLayout flContainerAds, DotsIndicator tabLayout,
            ViewPager2 viewPager) {
        // A local field count of 0 means ViewDataBinding registers no observed fields for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.btnContinue = btnContinue;
        this.flContainerAds = flContainerAds;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
