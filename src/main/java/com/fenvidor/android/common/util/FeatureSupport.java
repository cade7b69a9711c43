package com.fenvidor.android.common.util;

/**
 * Whether the device offers the extra feature that a viewer turns off while a slide show runs on
 * a phone. No such feature is present on a plain Android device, so it is never available here.
 */
public final class FeatureSupport {

    /** Whether the viewer lets the feature work: a slide show on a phone turns it off while it runs. */
    public boolean enabled = true;

    public void setEnabled(boolean enabled, android.app.Activity activity) {
        this.enabled = enabled;
    }

    public static boolean isAvailable() {
        return false;
    }
}
