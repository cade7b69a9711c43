package com.privenex.akaribbon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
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

    /** The icon turned by the given degrees, with its states as above. */
    public static Drawable getDrawableStateList(Context context, int resId, float degrees) {
        StateListDrawable states = new StateListDrawable();
        Drawable disabled = context.getDrawable(resId).mutate();
        disabled.setAlpha(128);
        states.addState(new int[]{-android.R.attr.state_enabled}, rotate(disabled, degrees));
        states.addState(new int[]{}, rotate(context.getDrawable(resId), degrees));
        return states;
    }

    private static Drawable rotate(Drawable drawable, float degrees) {
        RotateDrawable rotated = new RotateDrawable();
        rotated.setDrawable(drawable);
        rotated.setFromDegrees(degrees);
        rotated.setToDegrees(degrees);
        return rotated;
    }
}
