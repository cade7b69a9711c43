package com.fenvidor.android.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning progress dialog of long steps (activation, file properties); it can be cancelled.
 */
public class ActivationProgressDialog extends ProgressDialog {
    public ActivationProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(true);
    }
}
