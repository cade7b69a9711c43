package com.sysafen.filemanager.driveapi.sync.database;

import android.content.Context;

/**
 * The device's database of the drive's sync events waiting to be shown. It is filled only for a signed-in
 * account, and sign-in is not rebuilt; a reset of the account's data deletes it.
 */
public class PoLinkSyncEventDBManger {
    private static final String DATABASE_NAME = "PoLinkSyncEventDBManger.db";
    private static PoLinkSyncEventDBManger sInstance;

    private final Context mContext;

    private PoLinkSyncEventDBManger(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PoLinkSyncEventDBManger getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PoLinkSyncEventDBManger(context);
        return sInstance;
    }

    public void deleteAll() {
        mContext.deleteDatabase(DATABASE_NAME);
    }
}
