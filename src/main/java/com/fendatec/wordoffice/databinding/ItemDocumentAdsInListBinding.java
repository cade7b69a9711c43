/*
 * Abstract ViewDataBinding subclass exposing one FrameLayout, flContainerAds, as a final field set
 * by the constructor next to the root view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDocumentAdsInListBinding extends ViewDataBinding {
    public static final int initialized = 0;
    public final FrameLayout flContainerAds;

    public ItemDocumentAdsInListBinding(DataBindingComponent bindingComponent, View root, FrameLayout flContainerAds) {
        // Declares zero observable local fields to the ViewDataBinding base.
        super(bindingComponent, root, 0);
        this.flContainerAds = flContainerAds;
    }
}
