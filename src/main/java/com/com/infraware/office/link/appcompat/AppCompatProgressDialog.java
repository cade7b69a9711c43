package com.com.infraware.office.link.appcompat;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's progress dialog, in the dialog theme that the caller gives. */
@SuppressWarnings("deprecation")
public class AppCompatProgressDialog extends ProgressDialog {

    public AppCompatProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
