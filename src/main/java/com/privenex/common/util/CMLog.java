package com.privenex.common.util;

import android.util.Log;

/**
 * Common-module log. Messages go to logcat while logging is enabled; checkOuterLogEnabler turns it
 * on when the "CMLog" tag is set loggable from outside (adb shell setprop log.tag.CMLog DEBUG).
 */
public class CMLog {
    private static final String TAG = "CMLog";
    private static boolean sEnabled = false;

    public static void checkOuterLogEnabler() {
        sEnabled = Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void v(String tag, String msg) { if (sEnabled) Log.v(tag, msg); }
    public static void d(String tag, String msg) { if (sEnabled) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (sEnabled) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (sEnabled) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (sEnabled) Log.e(tag, msg); }

    /** Marks a place in the flow under the given label. */
    public static void f(String label) { if (sEnabled) Log.d(TAG, label); }
}
