/*
 * Stand-in for the Google Cloud Print dialog (a discontinued Google service, not rebuilt). The
 * editors show it only where the platform has no print framework (before Android 4.4): it tells
 * that printing is not available, and its dismiss and cancel reach the given listeners.
 */
package com.privenex.googleservice.print;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

public class CloudPrintDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener mDismissListener;
    private DialogInterface.OnCancelListener mCancelListener;

    public static CloudPrintDialogFragment newInstance() {
        return new CloudPrintDialogFragment();
    }

    public void setPrintData(String mimeType, String title, Uri uri) {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mCancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Printing is not available on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null)
            mDismissListener.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null)
            mCancelListener.onCancel(dialog);
    }
}
