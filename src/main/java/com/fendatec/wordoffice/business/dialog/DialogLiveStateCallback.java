/*
 * Callback told whether a dialog is now shown or hidden.
 */
package com.fendatec.wordoffice.business.dialog;

public interface DialogLiveStateCallback {
    void onShowHide(boolean visible);
}
