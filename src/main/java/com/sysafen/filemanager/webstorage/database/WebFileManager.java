package com.sysafen.filemanager.webstorage.database;

import android.content.Context;
import android.text.TextUtils;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
        synchronized (mFiles) {
            mFiles.clear();
        }
    }

    /** The files kept for an account, in the order they came. */
    private final List<FmFileItem> mFiles = new ArrayList<>();

    public void insertWebFile(FmFileItem item, String userId) {
        synchronized (mFiles) {
            item.m_strAccountId = userId;
            mFiles.add(item);
        }
    }

    /** Keeps each item of a folder's list under the folder's path. */
    public void insertWebFiles(List<FmFileItem> items, String userId, String path) {
        for (FmFileItem item : items) {
            item.m_strPath = path;
            insertWebFile(item, userId);
        }
    }

    /** Forgets the files kept for an account under a folder's path. */
    public void deleteWebFiles(int serviceType, String userId, String path) {
        synchronized (mFiles) {
            for (Iterator<FmFileItem> it = mFiles.iterator(); it.hasNext(); ) {
                FmFileItem item = it.next();
                if (item.serviceType == serviceType && TextUtils.equals(item.m_strAccountId, userId) && TextUtils.equals(item.m_strPath, path))
                    it.remove();
            }
        }
    }

    public void deleteFileById(FmFileItem file, String userId) {
        synchronized (mFiles) {
            for (Iterator<FmFileItem> it = mFiles.iterator(); it.hasNext(); ) {
                FmFileItem item = it.next();
                if (TextUtils.equals(item.m_strAccountId, userId) && TextUtils.equals(item.m_strFileId, file.m_strFileId))
                    it.remove();
            }
        }
    }
}
