package com.sysafen.filemanager.polink.database;

import android.content.Context;

/**
 * The device's database of the account's task log (what was done to its drive files). It is filled only for a signed-in
 * account, and sign-in is not rebuilt; a reset of the account's data deletes it.
 */
public class PoLinkTaskLogDBManager {
    private static final String DATABASE_NAME = "PoLinkTaskLogDBManager.db";
    private static PoLinkTaskLogDBManager sInstance;

    private final Context mContext;

    private PoLinkTaskLogDBManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PoLinkTaskLogDBManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PoLinkTaskLogDBManager(context);
        return sInstance;
    }

    public void deleteAll() {
        mContext.deleteDatabase(DATABASE_NAME);
    }
}
