package com.sysafen.filemanager.webstorage.database;

import android.content.Context;

/**
 * The device's database of the web storage files kept on the device. It is filled only for a signed-in
 * account, and sign-in is not rebuilt; a reset of the account's data deletes it.
 */
public class WebFileManager {
    private static final String DATABASE_NAME = "WebFileManager.db";
    private static WebFileManager sInstance;

    private final Context mContext;

    private WebFileManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized WebFileManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new WebFileManager(context);
        return sInstance;
    }

    public void deleteAll() {
        mContext.deleteDatabase(DATABASE_NAME);
    }
}
