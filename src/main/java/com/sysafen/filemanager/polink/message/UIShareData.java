/*
 * Holds read-only details of one document shared in a group: who owns it, the share's id and
 * creation time, and the file's id, name, size, last revision and last modification time.
 */
package com.sysafen.filemanager.polink.message;

/**
 * A document shared in a message group.
 */
public class UIShareData {
    private String mOwnerId;
    /**
     * The share id is a long here, while UISystemMessageData keeps its share id as a string.
     */
    private long mShareId;
    private String mFileName;
    private String mFileId;
    private long mFileSize;
    private int mFileLastRevision;
    private long mFileLastModifiedTime;
    private String mOwnerName;
    private long mShareCreateTime;

    public String getOwnerId() { return mOwnerId; }
    public long getShareId() { return mShareId; }
    public String getFileName() { return mFileName; }
    public String getFileId() { return mFileId; }
    public long getFileSize() { return mFileSize; }
    public int getFileLastRevision() { return mFileLastRevision; }
    public long getFileLastModifiedTime() { return mFileLastModifiedTime; }
    public String getOwnerName() { return mOwnerName; }
    /** When the document was shared, in seconds. */
    public long getShareCreateTime() { return mShareCreateTime; }
}
