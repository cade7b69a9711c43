package com.fenvidor.android.calc;

import android.content.DialogInterface;

import com.tf.common.framework.documentloader.DocumentLoadError;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.framework.documentloader.LoadItem;
import com.fenvidor.android.common.dialog.PasswordDialog;

import java.util.List;

/**
 * Runs the viewer's loading. A failure is shown to the user; an encrypted workbook asks for its
 * password (dialog 259), with which the loading runs again, and cancelling that dialog closes
 * the viewer.
 */
public class DocumentLoadHandler extends DocumentLoader
        implements DialogInterface.OnCancelListener, PasswordDialog.ApprovalListener {
    private final CalcViewerActivity activity;
    /** The password that the user gave; null until asked. */
    public String password;

    public DocumentLoadHandler(CalcViewerActivity activity, List<LoadItem> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    protected void onError(Exception e) {
        final DocumentLoadError error = toLoadError(e);
        this.activity.runOnUiThread(() -> {
            if (error.isEncrypted()) {
                this.activity.showDialog(259);
            } else {
                this.activity.showLoadError(error);
            }
        });
    }

    @Override
    public void onApproval(PasswordDialog dialog, String password) {
        this.password = password;
        start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
