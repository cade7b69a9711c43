/*
 * Abstract ViewDataBinding subclass exposing one text view, btnLater, as a final field fixed at
 * construction.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntroRequestPermissionBinding extends ViewDataBinding {

    public final TextView btnLater;

    public FragmentIntroRequestPermissionBinding(DataBindingComponent bindingComponent, View root, TextView btnLater) {
        // A local-field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0);
        this.btnLater = btnLater;
    }
}
