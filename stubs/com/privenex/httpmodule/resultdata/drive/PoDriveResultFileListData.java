package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's file list answer (the server is not rebuilt).
 */
public class PoDriveResultFileListData extends IPoResultData {

    /** One file or folder of the list, with the drive path and the folder it stands for. */
    public static class FileDataObject extends PoDriveFileData {
        public String path;
        public String referenceId;
        public boolean hide;
    }

    public final ArrayList<FileDataObject> list = new ArrayList<FileDataObject>();
}
