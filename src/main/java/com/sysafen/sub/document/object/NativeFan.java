package com.sysafen.sub.document.object;

import android.app.Activity;

/**
 * Stand-in for the exit screen's native ad (Audience Network's native ad). The ad networks are not rebuilt: no ad loads, so
 * the exit screen shows none.
 */
public class NativeFan {

    public static void loadNativeFanForExit(Activity activity) {
    }

    /** The exit screen's loaded ad: none loads. */
    public static com.facebook.ads.Ad nativeAd;

    /** Puts the loaded ad into the exit dialog's container; with no ad loaded there is nothing to put. */
    public static void inflateAd(com.facebook.ads.Ad ad, Activity activity, android.app.Dialog dialog) {
    }
}
