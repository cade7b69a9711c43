package com.sysafen.filemanager;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.privenex.CommonContext;

import java.io.File;

/**
 * Values shared by the file manager: the device storage that the browser starts at, the app's
 * own folders under it (each path ends with a separator), and the removable cards and drives.
 */
public class FmFileDefine {
    public enum NetworkType { NO_CONECTION, WIFI, LTE, eHRPD, CDMA }

    /** The device's shared storage, without a trailing separator. */
    public static final String ROOT_FILE_MANAGER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** The app's hidden folder in the shared storage, under which its working folders lie. */
    private static final String APP_PATH = ROOT_FILE_MANAGER_PATH + "/.polink/";

    public static final String PO_LINK_LOCAL_PATH = APP_PATH + "drive/";
    public static final String PO_LINK_NOTIFICATION_PATH = APP_PATH + "notification/";
    public static final String PO_LINK_GUEST_RECOVERY_PATH = APP_PATH + "guest_recovery/";
    public static final String POLINK_TEMP_PATH = APP_PATH + "temp/";
    public static final String POLINK_ENGINE_SAVE_TEMP_PATH = APP_PATH + "engine_save_temp/";
    public static final String ENGINE_TEMP_PATH = APP_PATH + "engine_temp/";
    public static final String ENGINE_FAVORITE_TEMP_PATH = APP_PATH + "engine_favorite_temp/";
    public static final String AUTO_RESTORE_PATH = APP_PATH + "auto_restore/";
    public static final String ANDROID_EXTERNAL_CACHE_PATH = ROOT_FILE_MANAGER_PATH + "/Android/data/";

    /** The media store's files, which the search also looks through. */
    public static final Uri MTP_CONTENT_URI = MediaStore.Files.getContentUri("external");

    /** The removable card's root, or null when none is mounted. */
    public static String SD_CARD_PATH() {
        return removableRoot(0);
    }

    /** The USB drive's root (the second removable volume), or null when none is mounted. */
    public static String USB_PATH() {
        return removableRoot(1);
    }

    private static String removableRoot(int index) {
        if (CommonContext.getApplicationContext() == null) return null;
        File[] dirs = CommonContext.getApplicationContext().getExternalFilesDirs(null);
        int found = 0;
        for (File dir : dirs) {
            if (dir == null || !Environment.isExternalStorageRemovable(dir)) continue;
            if (found++ == index) {
                String path = dir.getAbsolutePath();
                int android = path.indexOf("/Android/data/");
                return android > 0 ? path.substring(0, android) : path;
            }
        }
        return null;
    }
}
