/*
 * Holds the intro screen's views as final fields set once in the constructor: the two TextViews
 * btnSkip and btnStart, an IkmWidgetAdView, a DotsIndicator and a ViewPager2. The 0 passed to the
 * superclass means no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  public final TextView btnSkip;

  public final TextView btnStart;

  public final IkmWidgetAdView layoutBanner;

  public final DotsIndicator tabLayout;

  public final ViewPager2 viewPager;

  public FragmentIntroBinding(Object _bindingComponent, View _root,
      TextView btnSkip, TextView btnStart, IkmWidgetAdView layoutBanner, DotsIndicator tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.layoutBanner = layoutBanner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
