/*
 * Writes a fetched drive file list into the local sync store off the caller's thread, choosing a
 * full-drive insert or a single-directory insert by the flag given at construction.
 */
package com.sysafen.filemanager.driveapi.sync.asynctask;

import androidx.annotation.NonNull;

import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData.FileDataObject;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.sysafen.filemanager.driveapi.sync.manager.PoLinkSyncManager;

import java.util.List;

public class insertFileListRunnable implements Runnable {
    List<FileDataObject> fileListData;
    FileDataObject directoryInfo;
    boolean isDriveAll = false;
    private final PoLinkSyncManager mPoLinkSyncManager;
    private static final String TAG = PoSyncLogUtils.makeLogTag(insertFileListRunnable.class);

    public insertFileListRunnable(@NonNull PoLinkSyncManager poLinkSyncManager, List<FileDataObject> fileDataObjectList, FileDataObject fileDataObject, boolean isMyFile) {
        this.fileListData = fileDataObjectList;
        this.directoryInfo = fileDataObject;
        this.mPoLinkSyncManager = poLinkSyncManager;
        // The isMyFile argument becomes isDriveAll, which picks insertFullPoLinkFile over
        // insertPoLinkFile in run.
        this.isDriveAll = isMyFile;
    }

    @Override
    public void run() {
        // Holds the PoDriveSyncAPI class monitor, the same one onUploadResultRunnable takes, so a
        // list insert and upload-result handling never run at the same time.
        synchronized (PoDriveSyncAPI.class) {
            if (isDriveAll) {
                mPoLinkSyncManager.insertFullPoLinkFile(fileListData);
            } else {
                mPoLinkSyncManager.insertPoLinkFile(fileListData, directoryInfo);
            }
        }
    }
}
