package com.sysafen.filemanager.driveapi.recent.database;

import android.content.Context;

/**
 * The device's database of the documents that other apps opened in this one. It is filled only for a signed-in
 * account, and sign-in is not rebuilt; a reset of the account's data deletes it.
 */
public class PoExternalRecentManager {
    private static final String DATABASE_NAME = "PoExternalRecentManager.db";
    private static PoExternalRecentManager sInstance;

    private final Context mContext;

    private PoExternalRecentManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PoExternalRecentManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PoExternalRecentManager(context);
        return sInstance;
    }

    public void deleteAll() {
        mContext.deleteDatabase(DATABASE_NAME);
    }
}
