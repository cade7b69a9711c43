package com.fenvidor.android.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Shows a message of the PDF viewer in a dialog. */
public final class MessageUtil {
    private MessageUtil() {
    }

    /** closeScreen: OK closes the screen too; cancelable: back closes the message. */
    public static AlertDialog show(final Activity activity, int messageId, final boolean closeScreen, boolean cancelable) {
        return new AlertDialog.Builder(activity).setMessage(messageId).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (closeScreen) {
                            activity.finish();
                        }
                    }
                }).show();
    }
}
