/*
 * Pairs a shared folder id with its last known revision. The id is fixed at construction, while
 * updateRevision replaces the revision.
 */
package com.sysafen.filemanager.driveapi.sync.sharedfolder;

public class PoSharedFolderObject {
    private String folderId;
    private int revision;

    public PoSharedFolderObject(String _folderId, int _revision) {
        folderId = _folderId;
        revision = _revision;
    }

    public String getFolderId() {
        return folderId;
    }

    public int getRevision() {
        return revision;
    }

    public void updateRevision(int _revision) {
        revision = _revision;
    }
}
