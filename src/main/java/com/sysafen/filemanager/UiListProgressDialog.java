/*
 * Builds a dialog with a text line above a horizontal bar. The caller then updates the text, the
 * percent and the indeterminate state, and shows or dismisses the dialog. createView must run
 * before any other method, since each of them uses the dialog or the views that it makes. The
 * cancel button and cancelling the dialog both reach onCancel, which passes the cancel to the
 * command listener kept by UiUnitView.
 */
package com.sysafen.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysafen.officemanager.actioncontrol.uiunit.UiEnum;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnitView;

/**
 * The progress dialog of a file transfer: the file's name, how many files of how many are done and
 * the percent. Its cancel reaches the registered command listener as eUC_ProgressCancel.
 */
public class UiListProgressDialog extends UiUnitView {

    private final Activity mActivity;
    private AlertDialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mText;

    public UiListProgressDialog(Activity activity) {
        mActivity = activity;
    }

    public void createView(String title) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        mText = new TextView(mActivity);
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, setProgress takes a percent as it is; for example, 45 fills 45%
        // of the bar.
        mProgressBar.setMax(100);
        layout.addView(mText);
        layout.addView(mProgressBar);
        // A click on the negative button dismisses the dialog without firing the cancel listener,
        // so onCancel runs once per cancel. A back press, or an outside touch when that is
        // allowed, goes through setOnCancelListener instead.
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel())
                .setOnCancelListener(dialog -> onCancel())
                .create();
    }

    private void onCancel() {
        // With no command listener set, a cancel only closes the dialog.
        if (m_oCommandListener != null)
            m_oCommandListener.onCommand(this, UiEnum.EUnitCommand.eUC_ProgressCancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void setTitle(int titleId) {
        mDialog.setTitle(titleId);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setProgress(int percent) {
        mProgressBar.setProgress(percent);
    }

    public void setIndeterminate(boolean indeterminate) {
        mProgressBar.setIndeterminate(indeterminate);
    }

    /**
     * false dismisses the dialog without dropping it, so a later show(true) opens the same dialog
     * again.
     */
    public void show(boolean show) {
        if (show)
            mDialog.show();
        else
            mDialog.dismiss();
    }
}
