package com.privenex.httpmodule.resultdata.drive.sharedfolder;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's answer to a shared folders' event list (the server is not
 * rebuilt): per folder, the events after the asked revision and the folder's new revision.
 */
public class PoSharedFolderEventResult extends IPoResultData {

    public static class SharedFolderEventObject {

        /** One event: what happened to which file, and when. */
        public static class SharedFolderEventResult {
            public PoHttpEnum.FileEventType eventType;
            public long eventTime;
            public PoDriveResultFileListData.FileDataObject fileInfo;
        }

        public String folderId;
        public int revision;
        public final ArrayList<SharedFolderEventResult> eventList = new ArrayList<SharedFolderEventResult>();
    }

    public final ArrayList<SharedFolderEventObject> list = new ArrayList<SharedFolderEventObject>();
}
