package com.sysafen.filemanager;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the device's media store of a file that the app saved, so that it shows over USB (MTP)
 * and to other apps.
 */
public class MTPSyncManager {
    private static Context sContext;

    public static void createDataBaseInstance(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void updateFileCreated(String path) {
        if (sContext != null && path != null)
            MediaScannerConnection.scanFile(sContext, new String[]{path}, null, null);
    }

    public static void releaseDataBaseInstance() {
        sContext = null;
    }
}
