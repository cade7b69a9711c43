package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the drive server's answer to a revision restore (the server is not rebuilt): the
 * file as restored.
 */
public class PoDriveResultRestoreRevision extends IPoResultData {
    public PoDriveFileData file;
}
