package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the drive server's list of a file's revisions (the server is not rebuilt): the file
 * and one entry a revision, as the version list reads them.
 */
public class PoDriveResultFileHistoryData extends IPoResultData {
    public String fileId;
    public String name;
    public ArrayList<History> historyList = new ArrayList<>();

    public static class History {
        public String name;
        public String ext;
        public PoHttpEnum.FileEventType eventType;
        public long size;
        public int fileRevision;
        public boolean isModified;
        public int lastModifiedTime;
        public int revision;
        public boolean isRestored;
        public PoHttpEnum.Hide hide;
        public String firstName;
        public String lastName;
        public String deviceName;
    }
}
