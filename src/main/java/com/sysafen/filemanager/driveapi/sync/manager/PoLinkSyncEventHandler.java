package com.sysafen.filemanager.driveapi.sync.manager;

import android.content.Context;

import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.sysafen.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.sync.sharedfolder.PoSharedFolderSyncTask;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;

/**
 * Applies the drive's sync events to the local copy of the drive: the file an event carries is
 * stored as the server describes it. An event is new when it is later than the last one handled.
 */
public class PoLinkSyncEventHandler {

    protected final Context mContext;
    protected final IPoDriveSyncAPI mDriveSyncAPI;
    protected PoSharedFolderSyncTask mSharedFolderManager;
    private long mLastEventTime;

    public PoLinkSyncEventHandler(Context context, IPoDriveSyncAPI driveSyncAPI) {
        mContext = context;
        mDriveSyncAPI = driveSyncAPI;
    }

    public void setSharedFolderManager(PoSharedFolderSyncTask sharedFolderManager) {
        mSharedFolderManager = sharedFolderManager;
    }

    /** Stores the event's file; true when the event is later than every event handled before. */
    public boolean handleSyncEvent(PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult event) {
        if (event.fileInfo != null)
            PoLinkDBManager.getInstance(mContext).insertPoDriveFile(PoLinkConvertUtils.convertFileDataObjectToFmFileItem(event.fileInfo));
        if (event.eventTime <= mLastEventTime)
            return false;
        mLastEventTime = event.eventTime;
        return true;
    }
}
