/*
 * Holds direct references to the views of a bottom sheet with add and cancel buttons, a preview
 * pager and a dots indicator. Each reference is assigned once in the constructor, so callers read
 * views without lookups.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class BottomSuggestAddWidgetBinding extends ViewDataBinding {

    public final TextView btnAdd;
    public final TextView btnCancel;
    public final DotsIndicator dotsIndicator;
    public final ViewPager2 vpPreviewWidget;

    public BottomSuggestAddWidgetBinding(DataBindingComponent component, View root, TextView btnAdd
            , TextView btnCancel, DotsIndicator dotsIndicator, ViewPager2 vpPreviewWidget) {
        // Passing zero reserves no observable local field slots in the base binding.
        super(component, root, 0);
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.dotsIndicator = dotsIndicator;
        this.vpPreviewWidget = vpPreviewWidget;
    }

}
