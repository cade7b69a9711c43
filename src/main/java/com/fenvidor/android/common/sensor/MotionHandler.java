package com.fenvidor.android.common.sensor;

/** Told of a motion of the device (a tilt or a shake, by its code) that the motion provider sees. */
public class MotionHandler {
    public void onMotionDetect(int motion) {
    }
}
