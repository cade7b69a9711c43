package com.sysafen.sub.document.object;

import android.app.Activity;

/**
 * Stand-in for the exit screen's native ad (Audience Network's native ad). The ad networks are not rebuilt: no ad loads, so
 * the exit screen shows none.
 */
public class NativeFan {

    public static void loadNativeFanForExit(Activity activity) {
    }
}
