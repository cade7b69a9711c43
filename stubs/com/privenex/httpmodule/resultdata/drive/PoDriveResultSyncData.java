package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the drive server's answer to a sync (the server is not rebuilt).
 */
public class PoDriveResultSyncData extends IPoResultData {

    /** What the server did with one sync event. */
    public static class EventHandleResultResponse {
        public int result;
        public String fileId;
    }
}
