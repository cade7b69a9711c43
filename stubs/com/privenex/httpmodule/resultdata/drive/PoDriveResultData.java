package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the drive server's plain answer (the server is not rebuilt).
 */
public class PoDriveResultData extends IPoResultData {
}
