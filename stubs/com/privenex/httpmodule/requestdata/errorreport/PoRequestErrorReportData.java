package com.privenex.httpmodule.requestdata.errorreport;

/**
 * Stand-in for the account server client's error-report request, with the fields that the app
 * fills.
 */
public class PoRequestErrorReportData {
    public String position;
    public int time;
    public int revision;
    public String fileId;
    public int fileRevision;
    public String ext;
    public long size;
    public String reason;
    public String response;
    public boolean crashed;
    public String networkInfo;
    public String detail;
    public boolean userConfirmed;
    public boolean modified;
}
