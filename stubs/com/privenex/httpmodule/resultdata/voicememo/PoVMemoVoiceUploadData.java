package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;

/**
 * Stand-in for the voice memo server's answer to an upload (the server is not rebuilt).
 */
public class PoVMemoVoiceUploadData extends IPoResultData {
    public PoDriveResultSyncData.EventHandleResultResponse result;
}
