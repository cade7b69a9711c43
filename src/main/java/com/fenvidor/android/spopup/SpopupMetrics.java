package com.fenvidor.android.spopup;

import android.content.Context;
import android.graphics.Color;

import com.fenvidor.android.common.util.DisplayUtil;

/** The sizes (in pixels) and colours of the tabbed popup's parts. */
public final class SpopupMetrics {
    private SpopupMetrics() {
    }

    private static float px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float getTabHeight(Context context) {
        return px(context, 320);
    }

    public static float getTabMinWidth(Context context) {
        return px(context, 280);
    }

    /** What the tab bar takes from the popup's height. */
    public static float getTabBarOffset(Context context) {
        return px(context, 48);
    }

    public static float getTabNameContainerHeight(Context context) {
        return px(context, 48);
    }

    public static float getTabNameMinHeight(Context context) {
        return px(context, 40);
    }

    /** The tab names' text size, in sp. */
    public static float getTabTextSize(Context context) {
        return 15;
    }

    public static int getSelectedTextColor(Context context) {
        return Color.BLACK;
    }

    public static int getUnselectedTextColor(Context context) {
        return Color.DKGRAY;
    }

    /** The content's top padding when the tab bar is hidden, and when it shows. */
    public static float getHiddenTabPadding(Context context) {
        return px(context, 8);
    }

    public static float getVisibleTabPadding(Context context) {
        return px(context, 0);
    }

    public static float getCustomButtonHeight(Context context) {
        return px(context, 40);
    }

    public static int getCustomButtonPadding(Context context) {
        return (int) px(context, 12);
    }

    public static float getPageButtonMargin(Context context) {
        return px(context, 4);
    }

    /** The page dots: the selected one, then the others. */
    public static int[] getPageButtonDrawableIds() {
        return new int[] {android.R.drawable.presence_online, android.R.drawable.presence_invisible};
    }

    public static float[] getScreenSize(Context context) {
        return DisplayUtil.getScreenSize(context);
    }
}
