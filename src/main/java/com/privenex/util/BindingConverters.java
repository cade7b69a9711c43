package com.privenex.util;

import android.view.View;

/** Conversions that the data-bound layouts apply to a model's values. */
public class BindingConverters {

    /** Shown for true, gone for false. */
    public static int booleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
