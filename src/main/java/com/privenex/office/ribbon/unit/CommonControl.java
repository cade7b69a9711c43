package com.privenex.office.ribbon.unit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.privenex.akaribbon.util.RibbonUtils;

/** Drawables that the ribbon's pages share: an image that dims when disabled, and the chosen item's background. */
public class CommonControl {

    private static final int CHECKED_COLOR = 0x4D2F80ED;

    public static Drawable getEnableStateDrawable(Activity activity, int resId) {
        return RibbonUtils.getDrawableStateList(activity, resId);
    }

    /** Tinted while the item is checked, selected or pressed; clear otherwise. */
    public static Drawable getCommonCheckBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(CHECKED_COLOR));
        states.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(CHECKED_COLOR));
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(CHECKED_COLOR));
        states.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
        return states;
    }
}
