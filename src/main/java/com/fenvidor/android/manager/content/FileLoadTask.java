package com.fenvidor.android.manager.content;

import android.os.AsyncTask;

import com.fenvidor.android.manager.file.FileItem;

import java.util.ArrayList;

/** Loads a list's files off the main thread and hands them to its observer. */
public abstract class FileLoadTask extends AsyncTask<Void, Void, ArrayList<FileItem>> {
    private FileListObserver listener;

    public void setListener(FileListObserver listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onFilesCleared();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<FileItem> files) {
        if (listener != null) {
            listener.onFilesLoaded(files);
        }
    }
}
