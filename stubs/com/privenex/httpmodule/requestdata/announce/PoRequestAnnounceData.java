package com.privenex.httpmodule.requestdata.announce;

/**
 * Stand-in for the account server's data of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoRequestAnnounceData {
    public String date;
    public String language;
    public int version;
    public String clientType;
    public String osType;
    public boolean isPush;
    public int announceId;
}
