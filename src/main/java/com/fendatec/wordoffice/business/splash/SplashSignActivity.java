/*
 * A signature-launch variant of the edit splash. It changes only the start tracking event and the
 * origin label "external_signature", and keeps the parent's file-opening flow.
 */
package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;

import com.fendatec.wordoffice.tracking.CustomTracking;

@SuppressLint("CustomSplashScreen")
public final class SplashSignActivity extends SplashEditActivity {

    @Override
    public void trackingScreenActiveFrom() {
        CustomTracking.trackingScreenActive(
                this,
                "SplashEditActivity",
                "start_flow_signature"
        );
    }

    @Override
    public String from() {
        return "external_signature";
    }

}
