/*
 * A shortcut-launched variant of the edit splash. It changes only the start tracking event and the
 * origin label, and marks both final so further subclasses cannot change them.
 */
package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.tracking.CustomTracking;

@SuppressLint("CustomSplashScreen")
public class SplashShortcutActivity extends SplashEditActivity {

    @Override
    public final void trackingScreenActiveFrom() {
        CustomTracking.trackingScreenActive(
                this,
                "SplashEditActivity",
                "start_flow_shortcut"
        );
    }

    @Override
    public final String from() {
        return "shortcut";
    }
}
