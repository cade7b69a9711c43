package com.sysafen.filemanager.polink.database;

import android.content.Context;

/**
 * The device's database of the account's share contacts. It is filled only for a signed-in
 * account, and sign-in is not rebuilt; a reset of the account's data deletes it.
 */
public class PoLinkContactDBManager {
    private static final String DATABASE_NAME = "PoLinkContactDBManager.db";
    private static PoLinkContactDBManager sInstance;

    private final Context mContext;

    private PoLinkContactDBManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PoLinkContactDBManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PoLinkContactDBManager(context);
        return sInstance;
    }

    public void deleteAll() {
        mContext.deleteDatabase(DATABASE_NAME);
    }
}
