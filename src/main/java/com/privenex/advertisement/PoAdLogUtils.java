package com.privenex.advertisement;

import android.util.Log;

/**
 * Advertisement log switch: on when the "PoAd" tag is set loggable from outside.
 */
public class PoAdLogUtils {
    private static boolean sEnabled = false;

    public static void checkOuterLogEnabler() {
        sEnabled = Log.isLoggable("PoAd", Log.DEBUG);
    }
}
