package com.sysafen.sub.document.utils;

import android.app.Activity;

/**
 * What follows the exit ad: the home screen closes and the app leaves.
 */
public class BackAdsUtils {

    public static void funBackBoosterToMain(Activity activity) {
        if (activity != null)
            activity.finish();
    }
}
