/*
 * Abstract data-binding holder exposing one IkmWidgetAdLayout view as the final field container.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;

public abstract class LayoutCustomAdNative120Binding extends ViewDataBinding {
    public final IkmWidgetAdLayout container;

    public LayoutCustomAdNative120Binding(DataBindingComponent _bindingComponent, View _root,
            IkmWidgetAdLayout container) {
        // Passing 0 local fields means the binding tracks no observable variables.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
