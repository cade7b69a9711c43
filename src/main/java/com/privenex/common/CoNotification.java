package com.privenex.common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The editors' error notices: a dialog with a title and a message, shown again in the new language
 * when the language changes while it is open.
 */
public class CoNotification {

    private static AlertDialog sDialog;
    private static int sTitleId;
    private static int sMessageId;

    public static void Error(Activity activity, int titleId, int messageId) {
        if (sDialog != null && sDialog.isShowing())
            sDialog.dismiss();
        sTitleId = titleId;
        sMessageId = messageId;
        sDialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void onLocale(Activity activity) {
        if (sDialog != null && sDialog.isShowing())
            Error(activity, sTitleId, sMessageId);
    }
}
