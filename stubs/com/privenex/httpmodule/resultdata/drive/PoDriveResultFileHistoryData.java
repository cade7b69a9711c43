package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the drive server's list of a file's revisions (the server is not rebuilt).
 */
public class PoDriveResultFileHistoryData extends IPoResultData {
}
