/*
 * Abstract ViewDataBinding subclass holding a text view and an image view, both final and set only
 * through its constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIntro3Binding extends ViewDataBinding {

    public final AppCompatTextView desc;

    public final AppCompatImageView img;

    public FragmentIntro3Binding(DataBindingComponent bindingComponent, View root, AppCompatTextView desc, AppCompatImageView img) {
        // Passing 0 tells ViewDataBinding that the layout has no observable local fields to track.
        super(bindingComponent, root, 0);
        this.desc = desc;
        this.img = img;
    }
}
