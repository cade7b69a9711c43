package com.privenex.httpmodule.requestdata.cowork;

/**
 * Stand-in for the cowork server's shared document: its id, file, owner and public authority
 * (0 invited only, 1 view, 2 edit).
 */
public class PoCoworkWork {

    public static class FileInfo {
        public String id;
        public String name;
        public long size;
        public int revision;
        public long lastModified;
    }

    public String id;
    public FileInfo fileInfo = new FileInfo();
    public PoCoworkUser owner = new PoCoworkUser();
    public int publicAuthority;
    public int setShareDeniedReason;
    public int updateTime;
}
