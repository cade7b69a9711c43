package com.fenvidor.android.manager.file;

/**
 * A file or folder that a file list shows: a local file, or a service's entry.
 */
public interface FileInfo {
    boolean canWrite();

    long getLastModified();

    long getLength();

    String getName();

    /** The folder that holds this one; null at a root. */
    FileInfo getParentNode();

    String getPath();

    /** "internal" or "extra" for a storage root, null otherwise. */
    String getStorageType();

    boolean isDirectory();

    boolean isHidden();
}
