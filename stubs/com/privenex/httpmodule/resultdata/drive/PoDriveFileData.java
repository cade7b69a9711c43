package com.privenex.httpmodule.resultdata.drive;

/**
 * Stand-in for the drive server's description of a file (the server is not rebuilt).
 */
public class PoDriveFileData {
    public String fileId;
    public String parentId;
    public String name;
    public boolean isFolder;
    public long size;
    public long lastModified;
    public int lastRevision;
}
