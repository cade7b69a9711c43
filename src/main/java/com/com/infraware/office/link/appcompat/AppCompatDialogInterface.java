package com.com.infraware.office.link.appcompat;

import android.content.DialogInterface;

/**
 * A dialog whose button listeners decide whether the dialog stays open.
 */
public interface AppCompatDialogInterface extends DialogInterface {

    interface AppCompatOnClickListener {
        /** True keeps the dialog open; false lets the button close it. */
        boolean onClick(AppCompatDialogInterface dialog, int which);
    }
}
