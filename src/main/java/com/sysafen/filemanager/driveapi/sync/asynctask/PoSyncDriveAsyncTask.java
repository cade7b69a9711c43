/*
 * Runs a given Runnable on AsyncTask's background thread and returns true from doInBackground
 * whenever the Runnable returns without throwing.
 */
package com.sysafen.filemanager.driveapi.sync.asynctask;

import android.os.AsyncTask;

public class PoSyncDriveAsyncTask  extends AsyncTask<Void, Void, Boolean> {
    Runnable mAsyncRunnable;

    public PoSyncDriveAsyncTask(Runnable runnable) {
        this.mAsyncRunnable = runnable;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        mAsyncRunnable.run();
        return true;
    }
}
