/*
 * Builds a three-button alert that shows the error code and passes the chosen button on to a
 * DialogListener as three flags. createDialog must run before show, because show uses the dialog
 * that createDialog builds. setDialogListener may come before or after either call, since the
 * listener is read only when a button is clicked.
 */
package com.privenex.common.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.dialog.DialogListener;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.util.PoLinkServiceUtil;

/**
 * Tells that a document could not be opened and offers to report it, to read the FAQ, or to
 * close; the choice goes to the listener (OK: report, the second flag: close, the third: FAQ).
 */
public class PoDocErrorReportDialog {
    private final Activity mActivity;
    private AlertDialog mDialog;
    private DialogListener mListener;

    public PoDocErrorReportDialog(Activity activity) {
        mActivity = activity;
    }

    public void createDialog(int errorCode, boolean isPasswordFailure, String fileId, String filePath) {
        // The message shows the cannot-open text followed by the code in brackets, so errorCode 5
        // ends in " (5)".
        mDialog = new AlertDialog.Builder(mActivity)
                .setMessage(mActivity.getString(R.string.string_errmsg_cannot_open) + " (" + errorCode + ")")
                .setPositiveButton(R.string.po_menu_title_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true, false, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false, true, false);
                    }
                })
                .setNeutralButton(R.string.string_localfilelist_mainmenu_help, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false, false, true);
                    }
                })
                .setCancelable(false)
                .create();
    }

    public void setDialogListener(DialogListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    /** The report of the error: the account server that takes it is not rebuilt. */
    public PoRequestDocErrorData makeDocErrorData() {
        return new PoRequestDocErrorData();
    }

    /**
     * Builds the FAQ link through PoLinkServiceUtil, for a listener that acts on the faq flag.
     */
    public String getFaqCustomerSupportUrl() {
        return PoLinkServiceUtil.getCustomerSupportUrl(mActivity, PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_FAQ);
    }

    /**
     * Each click sets exactly one flag and always passes 0 as the last argument; with no listener
     * set, a click only closes the dialog.
     */
    private void answer(boolean report, boolean close, boolean faq) {
        if (mListener != null)
            mListener.onClickDialogItem(report, close, faq, 0);
    }
}
