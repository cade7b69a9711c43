package com.fenvidor.android.common.sensor;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;

/** Flings on a touch pad at the back of the device (touch-pad input), by direction. */
public class RearGestureDetector {
    /** Told of a fling on the rear touch pad and its distance. */
    public interface OnFlingListener {
        boolean onFlingDown(MotionEvent e1, MotionEvent e2, float distance);

        boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float distance);

        boolean onFlingRight(MotionEvent e1, MotionEvent e2, float distance);

        boolean onFlingUp(MotionEvent e1, MotionEvent e2, float distance);
    }

    private final GestureDetector detector;

    public RearGestureDetector(Activity activity, OnFlingListener listener) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - (e1 == null ? e2.getX() : e1.getX());
                float dy = e2.getY() - (e1 == null ? e2.getY() : e1.getY());
                if (Math.abs(dy) >= Math.abs(dx)) {
                    return dy > 0 ? listener.onFlingDown(e1, e2, dy) : listener.onFlingUp(e1, e2, -dy);
                }
                return dx > 0 ? listener.onFlingRight(e1, e2, dx) : listener.onFlingLeft(e1, e2, -dx);
            }
        });
    }

    /** Only touch-pad events are read; touches on the screen are the view's. */
    public boolean onTouchEvent(MotionEvent event) {
        return event.isFromSource(InputDevice.SOURCE_TOUCHPAD) && detector.onTouchEvent(event);
    }
}
