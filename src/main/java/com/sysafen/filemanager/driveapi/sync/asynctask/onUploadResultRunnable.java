/*
 * Applies a finished upload's server response to the local sync store, then notifies the handler
 * from FmFileOperatorStatus with the file's id before and after the upload. Both steps run under
 * the PoDriveSyncAPI class lock, which insertFileListRunnable also takes, so the store update is
 * not interleaved with a file list insert.
 */
package com.sysafen.filemanager.driveapi.sync.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;

import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.sysafen.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.sysafen.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.sysafen.filemanager.driveapi.sync.manager.PoLinkSyncManager;
import com.sysafen.filemanager.operator.FmFileOperatorStatus;

public class onUploadResultRunnable implements Runnable {

    PoDriveResultSyncData.EventHandleResultResponse syncResult;
    PoLinkReservedSyncItem syncItem;
    PoLinkSyncManager mPoLinkSyncManager;
    private static final String TAG = PoSyncLogUtils.makeLogTag(onUploadResultRunnable.class);

    public onUploadResultRunnable(@NonNull PoLinkSyncManager poLinkSyncManager, PoDriveResultSyncData.EventHandleResultResponse response, PoLinkReservedSyncItem poLinkReservedSyncItem) {
        this.syncResult = response;
        this.syncItem = poLinkReservedSyncItem;
        this.mPoLinkSyncManager = poLinkSyncManager;
    }

    @Override
    public void run() {
        synchronized (PoDriveSyncAPI.class) {
            PoSyncLogUtils.LOGD(TAG, "onDriveUpload thread start");
            long curTime = System.currentTimeMillis();
            mPoLinkSyncManager.handleUploadSuccess(syncResult);
            Handler handler = FmFileOperatorStatus.getHandler();
            // With no handler registered the store is still updated; only the notification is
            // skipped.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 45;
                Bundle bundle = new Bundle();
                // preFileId comes from the reserved item's target file and fileId from the server
                // response, so the receiver gets both ids for the same file.
                bundle.putString("preFileId",syncItem.eventTargetFile.m_strFileId);
                bundle.putString("fileId",syncResult.fileId);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
            // Logs the milliseconds spent on the store update and the message send.
            PoSyncLogUtils.LOGD(TAG, "onupload complete next sync time - " + (System.currentTimeMillis() - curTime));
        }
    }
}
