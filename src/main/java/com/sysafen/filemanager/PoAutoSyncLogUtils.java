package com.sysafen.filemanager;

import android.util.Log;

/**
 * Auto-sync log switch: on when the "PoAutoSync" tag is set loggable from outside.
 */
public class PoAutoSyncLogUtils {
    private static boolean sEnabled = false;

    public static void checkOuterLogEnabler() {
        sEnabled = Log.isLoggable("PoAutoSync", Log.DEBUG);
    }
}
