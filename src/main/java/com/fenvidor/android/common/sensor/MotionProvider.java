package com.fenvidor.android.common.sensor;

import android.app.Activity;

/**
 * Hands the device's motions to the viewer's motion handler. The base provider has no motion
 * sensor of its own (a device maker's provider, named in BuildConst, had one): it passes on only the
 * motions that it is given.
 */
public class MotionProvider {
    public final Activity activity;
    private MotionHandler handler;

    public MotionProvider(Activity activity) {
        this.activity = activity;
    }

    public void setMotionHandler(MotionHandler handler) {
        this.handler = handler;
    }

    public void onMotion(int motion) {
        if (handler != null) {
            handler.onMotionDetect(motion);
        }
    }
}
