package com.fenvidor.android.sdk;

/**
 * How SDK launches are made.
 */
public final class TFLauncherUtils {
    private TFLauncherUtils() {
    }

    /** This app has no SDK launcher that keeps a viewer inside the caller's sandbox. */
    public static boolean isSDKSandboxOnly() {
        return false;
    }
}
