package com.sysafen.sub.document.object;

import android.app.Activity;

/**
 * Stand-in for the exit screen's native ad (AdMob's native ad). The ad networks are not rebuilt: no ad loads, so
 * the exit screen shows none.
 */
public class NativeAM {

    public static void initAdMobExitApp(Activity activity) {
    }

    /** Whether the exit screen's ad has loaded, and its view: none loads. */
    public static boolean isLoaded;
    public static android.view.View adViewExitApp;
}
