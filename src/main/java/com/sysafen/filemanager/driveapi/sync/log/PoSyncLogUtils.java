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
}
