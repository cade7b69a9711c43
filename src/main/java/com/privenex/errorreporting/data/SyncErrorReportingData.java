/*
 * A plain holder with public fields and no methods. SyncErrorReportingManager fills it, and reads
 * crashed, shouldUpload and userConfirmed to pick the report that waits for the user.
 */
package com.privenex.errorreporting.data;

import com.sysafen.filemanager.FmFileDefine;

/**
 * One error report as it is kept until it is uploaded.
 */
public class SyncErrorReportingData {
    public String position;
    public int time;
    public int revision;
    public String fileId;
    public String fileName;
    public int fileRevision;
    public String ext;
    public long size;
    public String reason;
    public String response;
    public boolean crashed;
    public FmFileDefine.NetworkType networkType;
    public String networkOperator;
    public String detailReason;
    public boolean userConfirmed;
    public boolean isModified;
    public boolean shouldUpload;
}
