package com.privenex.util;

import android.view.View;

/** Attributes of the data-bound layouts on any view. */
public class ViewBindingAdapter {
    private static final float DISABLED_ALPHA = 0.4f;

    /** An enabled view is drawn whole, a disabled one faded. */
    public static void setEnableAlaph(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
