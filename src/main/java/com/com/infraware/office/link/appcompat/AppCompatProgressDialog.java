package com.com.infraware.office.link.appcompat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's progress dialog, in the dialog theme that the caller gives. */
@SuppressWarnings("deprecation")
public class AppCompatProgressDialog extends ProgressDialog {

    public AppCompatProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
