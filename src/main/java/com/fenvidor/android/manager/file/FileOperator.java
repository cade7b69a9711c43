package com.fenvidor.android.manager.file;

import java.util.ArrayList;

/** What a file list does with the files chosen in it. */
public interface FileOperator {
    /** The list's own action on the files (the local lists send them). */
    void execute(ArrayList<FileInfo> files) throws FileException;

    void delete(ArrayList<FileInfo> files) throws FileException;

    /** Whether the list's own action can take the file. */
    boolean isSelectable(FileInfo file);
}
