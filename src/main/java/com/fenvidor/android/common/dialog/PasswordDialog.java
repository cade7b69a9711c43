package com.fenvidor.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for the password of an encrypted document; OK hands it to the approval listener.
 */
public class PasswordDialog extends AlertDialog {

    /** Receives the password that the user entered. */
    public interface ApprovalListener {
        void onApproval(PasswordDialog dialog, String password);
    }

    public final EditText field;
    private ApprovalListener approvalListener;

    public PasswordDialog(Context context) {
        super(context);
        this.field = new EditText(context);
        setView(this.field);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (this.approvalListener != null) {
                this.approvalListener.onApproval(this, this.field.getText().toString());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
    }

    /** Hides what is typed. */
    public void setPasswordMode(boolean passwordMode) {
        this.field.setInputType(passwordMode
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    /** What was typed last. */
    public String getLastInput() {
        return this.field.getText().toString();
    }

    public void setApprovalListener(ApprovalListener listener) {
        this.approvalListener = listener;
    }
}
