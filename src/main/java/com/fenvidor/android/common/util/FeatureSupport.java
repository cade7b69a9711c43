package com.fenvidor.android.common.util;

/**
 * Whether the device offers the extra feature that a viewer turns off while a slide show runs on
 * a phone. No such feature is present on a plain Android device, so it is never available here.
 */
public final class FeatureSupport {

    private FeatureSupport() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
