/*
 * Abstract ViewDataBinding subclass that stores one untyped object, vvCaller, next to the root
 * view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTutorialBinding extends ViewDataBinding {

    public final Object vvCaller;

    public DialogTutorialBinding(DataBindingComponent parent, View root, Object vvCaller) {
        // Passing 0 as the local-field count means ViewDataBinding observes no variables here.
        super(parent, root, 0);
        this.vvCaller = vvCaller;
    }
}
