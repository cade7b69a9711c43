package com.fenvidor.android.show;

import android.util.Log;

import com.tf.base.DebugLog;

/**
 * Trace of the show viewer's steps (view set-up, slide changes, loading). It writes to the
 * Android log under the tag "ShowLogger" while the engine's debug output is on.
 */
public final class ShowLogger {

    private static final String TAG = "ShowLogger";

    private static boolean enabled;

    private ShowLogger() {
    }

    /** Reads whether the engine's debug output is on; the viewer calls it as it is created. */
    public static void init() {
        enabled = DebugLog.isDebug();
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
