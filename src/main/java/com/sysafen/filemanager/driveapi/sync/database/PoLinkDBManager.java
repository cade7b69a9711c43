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

    public synchronized void insertPoDriveFile(FmFileItem item) {
        mDriveFiles.put(item.m_strFileId, item);
    }

    public synchronized void insertPoDriveFiles(ArrayList<FmFileItem> items) {
        for (FmFileItem item : items)
            mDriveFiles.put(item.m_strFileId, item);
    }

    public synchronized void deleteFile(FmFileItem item) {
        mDriveFiles.remove(item.m_strFileId);
    }

    /** The shared folders of the drive: the folders that stand for another folder (a referenceId). */
    public synchronized ArrayList<FmFileItem> getSharedFolderList() {
        ArrayList<FmFileItem> list = new ArrayList<>();
        for (FmFileItem item : mDriveFiles.values())
            if (item.m_bIsFolder && item.referenceId != null)
                list.add(item);
        return list;
    }

    /** The drive's files under the given path (the path's own entry left out). */
    public synchronized ArrayList<FmFileItem> getPoDriveFilesByContainPath(String path) {
        ArrayList<FmFileItem> list = new ArrayList<>();
        String folder = path.endsWith("/") ? path : path + "/";
        for (FmFileItem item : mDriveFiles.values())
            if (item.getAbsolutePath().startsWith(folder))
                list.add(item);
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
