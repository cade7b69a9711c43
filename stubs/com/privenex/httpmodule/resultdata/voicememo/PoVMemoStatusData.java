package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the voice memo server's answer about a memo's conversion status (the server is not
 * rebuilt).
 */
public class PoVMemoStatusData extends IPoResultData {
    public int status;
}
