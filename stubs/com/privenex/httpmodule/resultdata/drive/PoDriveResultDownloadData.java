package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the drive server's answer to a file download (the server is not rebuilt).
 */
public class PoDriveResultDownloadData extends IPoResultData {
}
