package com.fenvidor.android.manager;

/** A file list screen, told by its filter bar which kind of file the user checked. */
public interface FileListCallback {
    /** One of FileFilterMenuView's FILTER_ kinds. */
    void onCheckedCountChanged(int count);
}
