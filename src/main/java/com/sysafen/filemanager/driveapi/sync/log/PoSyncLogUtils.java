package com.sysafen.filemanager.driveapi.sync.log;

import android.util.Log;

/**
 * Drive sync log switch: on when the "PoSync" tag is set loggable from outside.
 */
public class PoSyncLogUtils {
    private static boolean sEnabled = false;

    public static void checkOuterLogEnabler() {
        sEnabled = Log.isLoggable("PoSync", Log.DEBUG);
    }

    /** The log tag of a class: "PoSync" and its simple name. */
    public static String makeLogTag(Class<?> cls) {
        return "PoSync_" + cls.getSimpleName();
    }

    public static void LOGD(String tag, String message) {
        if (sEnabled)
            Log.d(tag, message);
    }
}
