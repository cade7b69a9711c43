package com.privenex.fileopenReporting;

import com.privenex.httpmodule.define.PoHttpEnum;

/**
 * One report of a file that was opened: which file, its size, the user's level and where it was
 * opened from.
 */
public class FileOpenReportingData {
    public String fileId;
    public String ext;
    public long size;
    public PoHttpEnum.FileOpenLevel level;
    public PoHttpEnum.FileOpenPosition position;
}
