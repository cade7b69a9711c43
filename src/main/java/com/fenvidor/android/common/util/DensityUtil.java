package com.fenvidor.android.common.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The sizes of the framework's popups and context menus in pixels, from dp at the screen's
 * density. Several callers name the same size in two ways (arrowSize and getArrowSize, ...).
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private static float dp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getDimension(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** The height of the arrow that points a popup at its anchor. */
    public static float getArrowSize(Context context) {
        return dp(context, 12);
    }

    public static float arrowSize(Context context) {
        return getArrowSize(context);
    }

    /** How far the arrow stands in from the popup's corner. */
    public static float arrowInset(Context context) {
        return dp(context, 16);
    }

    public static float getEdgeMargin(Context context) {
        return dp(context, 8);
    }

    public static float getMaxMenuWidth(Context context) {
        return Math.min(dp(context, 360), context.getResources().getDisplayMetrics().widthPixels - 2 * getEdgeMargin(context));
    }

    public static float maxPopupWidth(Context context) {
        return getMaxMenuWidth(context);
    }

    public static float getFadingEdgeLength(Context context) {
        return dp(context, 10);
    }

    public static float fadingEdgeLength(Context context) {
        return getFadingEdgeLength(context);
    }

    public static float getMenuHorizontalPadding(Context context) {
        return dp(context, 8);
    }

    public static float horizontalPadding(Context context) {
        return getMenuHorizontalPadding(context);
    }

    public static float getMenuVerticalPadding(Context context) {
        return dp(context, 4);
    }

    public static float verticalPadding(Context context) {
        return getMenuVerticalPadding(context);
    }
}
