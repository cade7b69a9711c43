/*
 * Answers whether the current configuration lays views out right to left; isRightToLeft simply
 * calls isRtl.
 */
package com.fenvidor.android.common.util;

import android.content.Context;
import android.view.View;

/**
 * Facts about the device and its settings.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isRightToLeft(Context context) {
        return isRtl(context);
    }

    public static boolean isRtl(Context context) {
        // The layout direction comes from the configuration's locale.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
