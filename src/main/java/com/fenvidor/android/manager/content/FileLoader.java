package com.fenvidor.android.manager.content;

import android.os.AsyncTask;

import com.fenvidor.android.manager.file.FileItem;

/** Changes a list's files off the main thread; its callback then reloads the list. */
public abstract class FileLoader extends AsyncTask<FileItem, Void, Boolean> {
    private FileTaskCallback callback;

    public void setCallback(FileTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) {
            callback.onTaskFinished(success);
        }
    }
}
