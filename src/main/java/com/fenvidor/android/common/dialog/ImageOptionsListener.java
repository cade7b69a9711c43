package com.fenvidor.android.common.dialog;

import android.content.DialogInterface;

/**
 * Receives the choices of the ImageOptionsDialog: orientation 1 portrait, 0 landscape; quality 1
 * high, 0 normal.
 */
public interface ImageOptionsListener {
    void onOk(DialogInterface dialog, int orientation, int quality);
}
