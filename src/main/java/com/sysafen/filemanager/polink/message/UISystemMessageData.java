/*
 * Describes a system message in a group chat, with the actor's id and the shared file's share id,
 * file id, name, size, modification time and revision, all read-only here.
 */
package com.sysafen.filemanager.polink.message;

/**
 * A system message of a group chat; system message type 3 tells of a shared document.
 */
public class UISystemMessageData extends UIMessageData {
    private int mSystemMessageType;
    private String mActorId;
    private String mShareId;
    private String mFileId;
    private String mFileName;
    private long mFileSize;
    private long mLastModifiedTime;
    private int mLastRevision;

    public UISystemMessageData() {
        // Sets the inherited type to 2, the system-message type, so code that reads getType can
        // tell these messages apart from others.
        setType(2);
    }

    public int getSystemMessageType() { return mSystemMessageType; }
    public String getActorId() { return mActorId; }
    public String getShareId() { return mShareId; }
    public String getFileId() { return mFileId; }
    public String getFileName() { return mFileName; }
    public long getFileSize() { return mFileSize; }
    public long getLastModifiedTime() { return mLastModifiedTime; }
    public int getLastRevision() { return mLastRevision; }
}
