package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;

import okio.Okio;

@SuppressLint("CustomSplashScreen")
public final class SplashSignActivity extends SplashEditActivity {

    @Override
    public void trackingScreenActiveFrom() {
        Okio.trackingScreenActive(
                this,
                "SplashEditActivity",
                "start_flow_signature"
        );
    }

    /**
     * The source label "external_signature" differs from the tracking flow "start_flow_signature".
     */
    @Override
    public String from() {
        return "external_signature";
    }

}
