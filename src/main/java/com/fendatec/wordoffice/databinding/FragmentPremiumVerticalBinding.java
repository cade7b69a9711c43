/*
 * Abstract binding that exposes three views of a vertical premium screen: a benefits view of any
 * type and two FrameLayouts. Its constructor stores them and tells the base class there are 0
 * observed local fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumVerticalBinding extends ViewDataBinding {
    public final View benefitsView;
    public final FrameLayout flBtnFreeTrialContainer;
    public final FrameLayout viewPagerFrame;

    public FragmentPremiumVerticalBinding(Object _bindingComponent, View view, View benefitsView, FrameLayout flBtnFreeTrialContainer, FrameLayout viewPagerFrame) {
        super(_bindingComponent, view, 0);
        this.benefitsView = benefitsView;
        this.flBtnFreeTrialContainer = flBtnFreeTrialContainer;
        this.viewPagerFrame = viewPagerFrame;
    }
}
