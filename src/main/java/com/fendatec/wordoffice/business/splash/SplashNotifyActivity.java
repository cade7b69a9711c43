/*
 * Handles a launch from a notification. It first records the click, using the notification type
 * and subtype taken from the intent extras, and then logs the screen start. After that it either
 * opens the file passed as intent data or falls back to the main screen. from() labels this path
 * "notify" for the shared opening code.
 */
package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.fendatec.wordoffice.tracking.CustomTracking;

@SuppressLint("CustomSplashScreen")
public final class SplashNotifyActivity extends SplashEditActivity {

    @Override
    public void trackingScreenActiveFrom() {
        CustomTracking.trackingScreenActive(
                this,
                "SplashEditActivity",
                "start_flow_notify"
        );
    }

    @Override
    public void checkOpenFile() {
        //from notify

        CustomTracking.trackingNotifyEvent(
                "click",
                getIntent().getStringExtra("key_notify_type"),
                getIntent().getStringExtra("key_notify_sub_type")
        );

        trackingScreenActiveFrom();

        Uri uri = getIntent().getData();
        // A data Uri with no path is treated the same as no Uri at all, so the user still reaches
        // the main screen instead of a failed open.
        if (uri != null && uri.getPath() != null) {
            openFileWithDBRecord(uri, from());
        } else {
            openMainActivity();
        }
    }

    @Override
    public String from() {
        return "notify";
    }
}
