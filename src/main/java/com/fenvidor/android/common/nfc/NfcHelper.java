package com.fenvidor.android.common.nfc;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Sets an activity's Android Beam callbacks. Beam left the platform at API 34: the device may have
 * NFC, but nothing is pushed, so there is nothing to set the callbacks on.
 */
public class NfcHelper {

    public boolean isSupported(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public void setCallbacks(Object message, BeamBase beam, Object complete, Activity activity) {
    }
}
