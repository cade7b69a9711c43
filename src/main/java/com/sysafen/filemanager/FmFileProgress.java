package com.sysafen.filemanager;

import android.app.Dialog;

import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;

/**
 * The progress dialog of a file operation, and the dialog that a transfer's progress shows in:
 * the file that goes, how many of how many are done and its percent.
 */
public class FmFileProgress {
    private static Dialog sProgress;
    private static UiListProgressDialog sTransfer;

    public static void stopProgress() {
        if (sProgress != null && sProgress.isShowing()) sProgress.dismiss();
        sProgress = null;
    }

    /** A transfer's progress shows in the same dialog. */
    public static void stopTransferProgress() {
        stopProgress();
        if (sTransfer != null)
            sTransfer.show(false);
    }

    public static void setTransferProgress(UiListProgressDialog dialog) {
        sTransfer = dialog;
    }

    public static void registerCommandListener(UiUnitView.OnCommandListener listener) {
        sTransfer.registerCommandListener(listener);
    }

    public static void showTransferProgress(int titleId) {
        sTransfer.setTitle(titleId);
        sTransfer.setIndeterminate(false);
        sTransfer.setProgress(0);
        sTransfer.show(true);
    }

    public static void addTransfer(FmFileItem item) {
        sTransfer.setText(item.getFullFileName());
    }

    public static void setCurrentProgressCount(int done, int total) {
        sTransfer.setText(done + " / " + total);
    }

    public static void setTransferProgress(int percent) {
        sTransfer.setProgress(percent);
    }

    public static void setIndeterminateProgress(boolean indeterminate) {
        sTransfer.setIndeterminate(indeterminate);
    }

    public static void setCanceledOnTouchOutside(boolean cancel) {
        sTransfer.setCanceledOnTouchOutside(cancel);
    }
}
