package com.fenvidor.android.common.util;

/**
 * S Beam (NFC file push) was removed from Android 10 on.
 */
public final class SbeamSupport {
    private SbeamSupport() {
    }

    public static boolean isSupportSbeamAble() {
        return isSupported();
    }

    public static boolean isSupported() {
        return android.os.Build.VERSION.SDK_INT < 29;
    }

    /** Whether an S Beam transfer runs now: the platform gives no such state, so none does. */
    public static boolean isSbeamActive() {
        return false;
    }
}
