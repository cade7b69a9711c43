/*
 * Abstract ViewDataBinding subclass keeping a single text view, descPurchase, assigned once by the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroFreeTrialBinding extends ViewDataBinding {

    public final AppCompatTextView descPurchase;

    public FragmentIntroFreeTrialBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView descPurchase) {
        // No observable local fields are registered, because the count passed is 0.
        super(bindingComponent, root, 0);
        this.descPurchase = descPurchase;
    }
}
