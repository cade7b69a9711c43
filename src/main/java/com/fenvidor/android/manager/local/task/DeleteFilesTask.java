/*
 * Runs a delete off the main thread and reports the result on it. execute is given the list's
 * items, and doInBackground unwraps each item's FileInfo and passes them all to the operator in
 * one call. onPostExecute then hands true or false to the callback given to setCallback, which
 * must be set before the task finishes.
 */
package com.fenvidor.android.manager.local.task;

import android.app.Fragment;
import android.os.AsyncTask;

import com.fenvidor.android.manager.content.FileTaskCallback;
import com.fenvidor.android.manager.file.FileException;
import com.fenvidor.android.manager.file.FileInfo;
import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.file.FileOperator;

import java.util.ArrayList;

/** Deletes a list's chosen files through its operator, off the main thread. */
public class DeleteFilesTask extends AsyncTask<FileItem, Void, Boolean> {
    private final Fragment fragment;
    private final FileOperator operator;
    private FileTaskCallback callback;

    public DeleteFilesTask(Fragment fragment, FileOperator operator) {
        this.fragment = fragment;
        this.operator = operator;
    }

    public void setCallback(FileTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(FileItem... items) {
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        for (FileItem item : items) {
            files.add(item.fileInfo);
        }
        // A FileException from the operator becomes false; other exceptions are not caught here.
        try {
            operator.delete(files);
            return true;
        } catch (FileException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Skipped once the fragment has left its activity, so a delete that finishes late never
        // calls into a detached screen.
        if (callback != null && fragment.getActivity() != null) {
            callback.onTaskFinished(success);
        }
    }
}
