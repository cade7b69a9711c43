package com.privenex.akaribbon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The ribbon's drawing helpers.
 */
public class RibbonUtils {

    /** The icon with its states: drawn at half strength while its button is disabled. */
    public static Drawable getDrawableStateList(Context context, int resId) {
        StateListDrawable states = new StateListDrawable();
        Drawable disabled = context.getDrawable(resId).mutate();
        disabled.setAlpha(128);
        states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        states.addState(new int[]{}, context.getDrawable(resId));
        return states;
    }
}
