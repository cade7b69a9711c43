package com.lordedor.office;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialogs of the HWP viewer.
 */
public final class LordedorOfficeViewerUtils {
    private LordedorOfficeViewerUtils() {
    }

    /** Shows why a document failed to open; closing the dialog closes the viewer. */
    public static void showErrorDlg(Activity context, String message, final Activity viewer) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        viewer.finish();
                    }
                })
                .show();
    }
}
