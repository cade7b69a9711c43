package com.privenex.httpmodule.requestdata.drive.sharedfolder;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;

/**
 * Stand-in for a request of the shared folders' files (the drive server is not rebuilt).
 */
public class PoRequestSharedFolderFileList {

    public static class SharedFolderListRequestItem {
        public String folderId;
    }

    public final ArrayList<SharedFolderListRequestItem> folderList = new ArrayList<SharedFolderListRequestItem>();
    public PoHttpEnum.FileStatus fileStatus;
    public PoHttpEnum.FileType fileType;
    public boolean recursive;
}
