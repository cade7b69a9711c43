package com.lordedor.show.animation;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The slide show view's gestures: a tap goes on (to the next slide or animation step), a fling
 * goes on or back by its direction.
 */
public class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SlideShowView view;

    public SlideGestureListener(SlideShowView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        this.view.next();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        SlideShowView.handleFling(this.view, velocityX);
        return true;
    }
}
