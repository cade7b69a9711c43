/*
 * Wraps a dialog made by DlgFactory around an inflated view that holds a password field and a
 * read-only note, passing the strings for OK, cancel and read-only as its buttons. Any button
 * reads the field, routes by which button was pressed and then dismisses the dialog, while a
 * cancel goes to onCanceled. The listener is set after construction and may be absent, in which
 * case the dialog only closes. reTry marks the field with an error for another attempt.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The password of a document that is protected against changes: with it the document opens for
 * editing, without it (read only) it opens for reading.
 */
public class UiWritePasswordProtectedDialog {

    public interface OnWritePasswordAskedDialogListener {
        void onPasswordEntered(String password);
        void onCanceled();
        void onPasswordEnteredReadOnly(String password);
    }

    private OnWritePasswordAskedDialogListener mListener;
    private final AlertDialog mDialog;
    private final EditText mEditText;
    private final TextView mTextView;

    public UiWritePasswordProtectedDialog(Context context, boolean retry) {
        View view = LayoutInflater.from(context).inflate(R.layout.frame_fragment_filemanager_password_protected, null);
        mEditText = (EditText) view.findViewById(R.id.password);
        mTextView = (TextView) view.findViewById(R.id.readonlyTextview);
        mTextView.setText(R.string.string_read_password_doc_readonly);
        mDialog = (AlertDialog) DlgFactory.createDefaultDialogWithView(context,
                context.getString(R.string.string_filemanager_accountadd_password), 0, null,
                context.getString(android.R.string.ok), context.getString(android.R.string.cancel),
                context.getString(R.string.string_common_title_readonly), view, true,
                new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nResult) {
                        // The password is read for every button, cancel included, and is passed
                        // untrimmed, so an empty field gives an empty string.
                        if (mListener != null) {
                            String password = mEditText.getText().toString();
                            // Positive goes to onPasswordEntered, neutral to
                            // onPasswordEnteredReadOnly and negative to onCanceled; the flags are
                            // checked in that order and the first true one wins.
                            if (bPositive)
                                mListener.onPasswordEntered(password);
                            else if (bNeutral)
                                mListener.onPasswordEnteredReadOnly(password);
                            else if (bNegative)
                                mListener.onCanceled();
                        }
                        // Dismissing here, not in the listener, closes the dialog even when no
                        // listener is set.
                        mDialog.dismiss();
                    }
                });
        // Covers a cancel such as the back key, which does not pass through the button callback
        // above.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null)
                    mListener.onCanceled();
            }
        });
        reTry(retry);
    }

    public void setOnWritePasswordEnterListener(OnWritePasswordAskedDialogListener listener) {
        mListener = listener;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }

    /** A wrong password shows the error on the field. */
    public void reTry(boolean retry) {
        if (retry)
            mEditText.setError(mDialog.getContext().getString(R.string.incorrect_password_message));
    }

    /**
     * Re-reads the title and the read-only note from resources, for use after the app's language
     * changes.
     */
    public void onLocale() {
        mDialog.setTitle(R.string.string_filemanager_accountadd_password);
        mTextView.setText(R.string.string_read_password_doc_readonly);
    }
}
