package com.privenex.common;

import android.util.Log;

/**
 * Office-module log. Messages go to logcat while logging is enabled; checkOuterLogEnabler turns it
 * on when the "CoLog" tag is set loggable from outside (adb shell setprop log.tag.CoLog DEBUG).
 */
public class CoLog {
    private static final String TAG = "CoLog";
    private static boolean sEnabled = false;

    public static void checkOuterLogEnabler() {
        sEnabled = Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) { if (sEnabled) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (sEnabled) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (sEnabled) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (sEnabled) Log.e(tag, msg); }
}
