package com.fenvidor.android.manager.file;

/**
 * One row of a file list: the entry, its file when it is a local one, and the name shown.
 */
public class FileItem {
    public final FileInfo fileInfo;
    public final LocalFile file;
    public final String name;

    public FileItem(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        this.file = fileInfo instanceof LocalFile ? (LocalFile) fileInfo : null;
        this.name = fileInfo.getName();
    }
}
