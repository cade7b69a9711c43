package com.applovin.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in of AppLovin's SDK helpers: density and screen-size arithmetic on the device's own metrics. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {}
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
