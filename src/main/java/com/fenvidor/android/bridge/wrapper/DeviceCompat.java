package com.fenvidor.android.bridge.wrapper;

import android.os.Build;

/** What differs on the devices of before Android 4.1. */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    /** A device before Jelly Bean, whose dialogs raise the keyboard only from onResume. */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }
}
