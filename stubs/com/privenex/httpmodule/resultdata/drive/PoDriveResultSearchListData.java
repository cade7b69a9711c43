/*
 * Plain data holder with no logic: name matches go in list, text matches in
 * serverSearchResultList, and both lists start empty rather than null.
 */
package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's search answer (the server is not rebuilt): the files whose
 * names match, and those whose text matches with the text around each match.
 */
public class PoDriveResultSearchListData extends IPoResultData {

    public static class FileSearchDataObject {
        public String fileId;
        public String parentId;
        public String taskId;
        public String fileName;
        public String path;
        public PoHttpEnum.FileType fileType;
        public String ownerName;
        public int lastRevision;
        public int fileRevision;
        public int lastModifiedRevision;
        public long lastModified;
        public long lastAccessTime;
        public long size;
        public boolean hide;
        public boolean shared;
        public boolean pinUp;
        public boolean weblinkCreated;
    }

    public static class FileServerSearchDataObject {
        public String fileId;
        public String fileName;
        public String path;
        public String ownerName;
        public String contents;
        public String lastRevision;
        public long lastModified;
        public long size;
        public boolean isShared;
    }

    public ArrayList<FileSearchDataObject> list = new ArrayList<>();
    public ArrayList<FileServerSearchDataObject> serverSearchResultList = new ArrayList<>();
    public int totalSearchCount;
}
