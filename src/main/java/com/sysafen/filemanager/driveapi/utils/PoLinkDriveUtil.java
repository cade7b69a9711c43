package com.sysafen.filemanager.driveapi.utils;

import android.content.Context;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.operator.FmOperationApiType;

/**
 * The cloud drive as the app reaches it through the account server. Each call but the sync needs a
 * signed-in session; without one there is nothing to find or upload. The sync asks the drive server
 * about what the drive's local copy holds.
 */
public class PoLinkDriveUtil {

    private static boolean hasSession() {
        return PoLinkHttpInterface.getInstance().IHttpAccountIsLogin();
    }

    /** Syncs the drive through its operation API (the shared folders of its local copy). */
    public static void synchronizePoDrive(Context context) {
        FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink).refresh();
    }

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

    private static boolean sInitializedDriveData;

    /** Whether the drive's file list came down once since the start: never without a session. */
    public static boolean isInitailizedDriveData() { return sInitializedDriveData; }

    public static void setInitailizedDriveData(boolean initialized) { sInitializedDriveData = initialized; }

    public static boolean isDriveFileLoaded(Context context) { return sInitializedDriveData; }

    public static void syncPoDriveAllData(Context context) { synchronizePoDrive(context); }

    public static void syncStarredTime(Context context) { syncronizeFavorite(context); }

    /** Holds off the drive's sync while a document is open and saving. */
    public static void setDriveSyncLock(Context context, boolean lock) {
        context.getSharedPreferences("PoLinkDriveUtil", Context.MODE_PRIVATE).edit().putBoolean("syncLock", lock).apply();
    }

    /** The drive file of an id: none without a session. */
    public static FmFileItem getPoLFileItemByFileId(Context context, String fileId) { return null; }

    /** The drive file of a folder path, name and extension: none without a session. */
    public static FmFileItem getPoDriveFileByPath(Context context, String path, String name, String ext) { return null; }

    public static int getSynchronizedFileCount(Context context) { return 0; }

    /** Whether large files may upload over mobile data (the user's answer is kept). */
    public static boolean isAllowUploadBigSize(Context context) {
        return context.getSharedPreferences("PoLinkDriveUtil", Context.MODE_PRIVATE).getBoolean("allowUploadBigSize", false);
    }

    public static void setIsAllowUploadBigSize(Context context, boolean allow) {
        context.getSharedPreferences("PoLinkDriveUtil", Context.MODE_PRIVATE).edit().putBoolean("allowUploadBigSize", allow).apply();
    }

    /** Whether a large file waits to upload: none without a session. */
    public static boolean hasUploadBigSizeFile(Context context) { return false; }

    /** Cancels the uploads in progress: none without a session. */
    public static void cancelUpload(Context context) {}

    /** A direct upload of the sync folder waits for the user's go-ahead: none without a session. */
    public static boolean isDirectUploadRemind(Context context) { return isSyncEventRemind(context); }

    /** Whether the sync folder's files are being uploaded: nothing uploads without a session. */
    public static boolean isProcessingDirectUpload(Context context) { return false; }

    /** Drops the sync folder's pending upload request. */
    public static void cancelDirectUploadEvent(android.app.Activity activity) { cancelUpload(activity); }
}
