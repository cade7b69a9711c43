package com.privenex.httpmodule.resultdata.drive.sharedfolder;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's answer to a shared folders' file list (the server is not
 * rebuilt): per folder, the shared folder, the folder it stands for, its revision and its files.
 */
public class PoSharedFolderListResult extends IPoResultData {

    public static class SharedFolderItem {
        public PoDriveResultFileListData.FileDataObject sharedFolderInfo;
        public PoDriveResultFileListData.FileDataObject referenceFolderInfo;
        public int revision;
        public final ArrayList<PoDriveResultFileListData.FileDataObject> fileList = new ArrayList<PoDriveResultFileListData.FileDataObject>();
    }

    public final ArrayList<SharedFolderItem> list = new ArrayList<SharedFolderItem>();
}
