package com.privenex.errorreporting.data;

import com.sysafen.filemanager.FmFileItem;

/**
 * What happened to a document when sync or an editor failed: the editor, the error, the file.
 */
public class SyncStatusData {
    public String editorId;
    public int errorCode;
    public FmFileItem fileItem;
    public String reason;
    public int revision;
    public boolean isModified;
    public boolean isTotalLoadCompleteNotCalled;
}
