package com.privenex.httpmodule.requestdata.drive;

/**
 * Stand-in for the drive server's request to star or unstar a file (the server is not rebuilt).
 */
public class PoDriveRequestFavoriteData {
    public String fileId;
    public String star;
    public boolean isShared;
}
