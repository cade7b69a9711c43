/*
 * Holds one file's version history: its id and name plus one entry per revision.
 */
package com.sysafen.filemanager.polink.fileversion;

import com.privenex.httpmodule.define.PoHttpEnum;

import java.util.ArrayList;

public class PoFileHistoryData {
        public String fileId;
        public String name;
        /**
         * Starts as an empty list, not null, so the list can be iterated before any entries are
         * added.
         */
        public ArrayList<HistoryData> historyList = new ArrayList<>();

        public static class HistoryData {
                public String name;
                public String fullName;
                public String ext;
                public PoHttpEnum.FileEventType eventType;
                public long size;
                /**
                 * Together with fileId and fullName, this selects the revision's cache file and
                 * download.
                 */
                public int fileRevision;
                public boolean isModified;
                public int lastModifiedTime;
                public boolean isLastestRevision;
                public int revision;
                public boolean isRestored;
                public PoHttpEnum.Hide hide;
                public String firstName;
                public String lastName;
                /**
                 * Set by checkCachedHistoryData according to whether this revision's cache file
                 * exists.
                 */
                public boolean isDownload;
                public String deviceName;
        }
}
