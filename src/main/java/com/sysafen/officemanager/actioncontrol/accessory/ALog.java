/*
 * Writes debug and error lines to the Android log, all under the tag Accessory so they can be
 * filtered together.
 */
package com.sysafen.officemanager.actioncontrol.accessory;

import android.util.Log;

/** The accessory (keyboard and mouse) log. */
public class ALog {

    private static final String TAG = "Accessory";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
