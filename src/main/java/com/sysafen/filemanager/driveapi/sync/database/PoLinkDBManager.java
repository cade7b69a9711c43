package com.sysafen.filemanager.driveapi.sync.database;

import android.content.Context;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local copy of the account's PO Drive: its files by id and the starred ones. The drive is
 * filled from the server's sync answers; with no one signed in it stays empty.
 */
public class PoLinkDBManager {

    private static PoLinkDBManager sInstance;

    private final Map<String, FmFileItem> mDriveFiles = new LinkedHashMap<>();
    private final Map<String, FmFileItem> mStarred = new LinkedHashMap<>();
    private boolean mStarredLoaded;

    public static synchronized PoLinkDBManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new PoLinkDBManager();
        return sInstance;
    }

    public synchronized FmFileItem getPoDriveFile(String fileId) {
        return fileId == null ? null : mDriveFiles.get(fileId);
    }

    /** The drive's files whose names hold every keyword, ignoring case. */
    public synchronized ArrayList<FmFileItem> getPoDriveFilesbyName(String[] keywords) {
        ArrayList<FmFileItem> list = new ArrayList<>();
        for (FmFileItem item : mDriveFiles.values()) {
            String name = item.getFullFileName().toLowerCase();
            boolean all = true;
            for (String keyword : keywords)
                all &= name.contains(keyword.toLowerCase());
            if (all)
                list.add(item);
        }
        return list;
    }

    public synchronized void insertStarredDatas(FmFileItem item) {
        mStarred.put(item.m_strFileId, item);
        mStarredLoaded = true;
    }

    public synchronized void insertStarredDatas(ArrayList<FmFileItem> items) {
        for (FmFileItem item : items)
            mStarred.put(item.m_strFileId, item);
        mStarredLoaded = true;
    }

    /** Starred files whose star time the server has not taken yet. */
    public synchronized ArrayList<FmFileItem> getUnSyncStarredDataList() {
        ArrayList<FmFileItem> list = new ArrayList<>();
        for (FmFileItem item : mStarred.values())
            if (item.shouldSyncStarredTime)
                list.add(item);
        return list;
    }

    public synchronized boolean isLoadedStarredInDb() {
        return mStarredLoaded;
    }

    public synchronized void deleteStarredAll() {
        mStarred.clear();
    }

    public synchronized void deleteAll() {
        mDriveFiles.clear();
        mStarred.clear();
        mStarredLoaded = false;
    }
}
