package com.fenvidor.android.manager.content;

import com.fenvidor.android.manager.file.FileItem;

import java.util.ArrayList;

/** A list that a file load fills: it empties when the load starts and shows what it found. */
public interface FileListObserver {
    void onFilesCleared();

    void onFilesLoaded(ArrayList<FileItem> files);
}
