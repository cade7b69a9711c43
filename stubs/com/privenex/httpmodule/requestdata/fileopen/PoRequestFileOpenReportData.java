package com.privenex.httpmodule.requestdata.fileopen;

import com.privenex.httpmodule.define.PoHttpEnum;

/**
 * Stand-in for the account server client's file-open report request, with the fields that the
 * app fills.
 */
public class PoRequestFileOpenReportData {
    public String fileId;
    public String ext;
    public long size;
    public PoHttpEnum.FileOpenLevel level;
    public PoHttpEnum.FileOpenPosition position;
}
