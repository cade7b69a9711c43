package com.privenex.httpmodule.requestdata.drive.sharedfolder;

import java.util.ArrayList;

/**
 * Stand-in for a request of the shared folders' events (the drive server is not rebuilt): each
 * folder with the revision it was synced up to.
 */
public class PoRequestSharedFolderEventList {

    public static class SharedFolderEventListRequestItem {
        public String folderId;
        public int revision;
    }

    public final ArrayList<SharedFolderEventListRequestItem> folderList = new ArrayList<SharedFolderEventListRequestItem>();
}
