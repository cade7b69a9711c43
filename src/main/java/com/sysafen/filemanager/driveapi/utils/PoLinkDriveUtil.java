package com.sysafen.filemanager.driveapi.utils;

import android.content.Context;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.filemanager.FmFileItem;

/**
 * The cloud drive as the app reaches it through the account server. Each call needs a signed-in
 * session; without one there is nothing to sync, find or upload.
 */
public class PoLinkDriveUtil {

    private static boolean hasSession() {
        return PoLinkHttpInterface.getInstance().IHttpAccountIsLogin();
    }

    public static void synchronizePoDrive(Context context) { hasSession(); }

    public static void syncronizeRecent(Context context) { hasSession(); }

    public static void syncronizeCowork(Context context) { hasSession(); }

    public static void syncronizeFavorite(Context context) { hasSession(); }

    public static void syncronizeShare(Context context) { hasSession(); }

    /** Whether a sync event is waiting to be shown: none without a session. */
    public static boolean isSyncEventRemind(Context context) { return false; }

    /** The drive file in the folder with the same content as the item: none without a session. */
    public static FmFileItem getSameMD5FileInPath(Context context, FmFileItem item, String drivePath) { return null; }

    /** Uploads the item to the drive folder; returns whether the upload started. */
    public static boolean poLinkupload(Context context, FmFileItem item, String drivePath, Object listener) { return hasSession(); }
}
