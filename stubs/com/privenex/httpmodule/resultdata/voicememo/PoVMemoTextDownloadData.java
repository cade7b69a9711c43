package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the voice memo server's answer with a memo's text, downloaded to a path (the server is not rebuilt).
 */
public class PoVMemoTextDownloadData extends IPoResultData {
    public String downloadPath;
}
