package com.sysafen.filemanager;

import android.app.Dialog;

/**
 * The progress dialog of a file operation.
 */
public class FmFileProgress {
    private static Dialog sProgress;

    public static void stopProgress() {
        if (sProgress != null && sProgress.isShowing()) sProgress.dismiss();
        sProgress = null;
    }

    /** A transfer's progress shows in the same dialog. */
    public static void stopTransferProgress() {
        stopProgress();
    }
}
