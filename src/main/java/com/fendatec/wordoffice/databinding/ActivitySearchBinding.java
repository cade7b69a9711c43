package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of a layout whose views the screens do not reach by field. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
