package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.officedocument.word.docx.document.viewer.R;

/** Asks whether to leave the app when the back key would close the home screen. */
public class DialogBackApp {
    private static AlertDialog sDialog;
    private static Activity sActivity;

    /** Makes the dialog for the home screen that is starting. */
    public static void initDialog(final Activity activity) {
        sActivity = activity;
        sDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_app_message)
                .setPositiveButton(R.string.exit_app_yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.exit_app_no, null)
                .create();
    }

    public static void showDialog(Activity activity) {
        if (sDialog == null || sActivity != activity) initDialog(activity);
        if (!activity.isFinishing() && !sDialog.isShowing()) sDialog.show();
    }
}
