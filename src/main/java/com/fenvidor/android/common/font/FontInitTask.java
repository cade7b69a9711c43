/*
 * Installs the font assets on a worker thread with the dialog's activity, then tells the dialog's
 * listener on the UI thread whether the install ran. Nothing is installed when the dialog has no
 * activity, and no one is told when it has no listener.
 */
package com.fenvidor.android.common.font;

import android.app.Activity;
import android.os.AsyncTask;

import com.fenvidor.android.common.util.FontAssetInstaller;

/** Installs the app's fonts off the UI thread for the progress dialog, then tells its listener. */
class FontInitTask extends AsyncTask<Void, Void, Boolean> {
    private final InitializeFontProgressDialog dialog;

    FontInitTask(InitializeFontProgressDialog dialog, byte unused) {
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Activity activity = InitializeFontProgressDialog.getActivityOf(dialog);
        // With no activity there is nothing to install into, so the task reports a failure.
        if (activity == null) {
            return Boolean.FALSE;
        }
        FontAssetInstaller.install(activity);
        return Boolean.TRUE;
    }

    @Override
    protected void onPostExecute(Boolean installed) {
        InitializeFontCallback listener = InitializeFontProgressDialog.getListenerOf(dialog);
        if (listener == null) {
            return;
        }
        if (installed) {
            listener.onInitComplete();
        } else {
            listener.onInitFailed();
        }
    }
}
