/*
 * Sends shared-folder sync events through the same handling as ordinary drive sync events, using
 * the inherited handleSyncEvent. The one-argument constructor passes a null IPoDriveSyncAPI.
 */
package com.sysafen.filemanager.driveapi.sync.sharedfolder;

import android.content.Context;

import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.sysafen.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.sysafen.filemanager.driveapi.sync.manager.PoLinkSyncEventHandler;

public class PoSharedFolderEventHandler extends PoLinkSyncEventHandler {

    public PoSharedFolderEventHandler(Context context) {
        this(context, null);
    }
    public PoSharedFolderEventHandler(Context context, IPoDriveSyncAPI spdAPI) {
        super(context, spdAPI);
    }

    public boolean handleSharedFolderSyncEvent(PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult resultData) {
        // PoSharedFolderSyncTask calls setChanged when this value is true, so it decides whether
        // observers are notified.
        boolean isNewEventTime = super.handleSyncEvent(resultData);
        // no event type needs extra handling for shared folders yet
        switch (resultData.eventType) {
            default:
                break;
        }

        return isNewEventTime;
    }
}
