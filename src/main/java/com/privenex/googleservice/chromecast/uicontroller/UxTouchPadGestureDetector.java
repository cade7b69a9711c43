/*
 * Feeds every touch on the pad to a pinch detector and a fling detector. A fling becomes one
 * remote function through onSwipe and goes to the listener. A finished pinch becomes a new zoom
 * percentage that is sent straight to the cast manager. Subclasses change only the swipe mapping.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.googleservice.chromecast.PoChromeCastManager;

/**
 * Reads the cast touch pad: a swipe scrolls the cast document the way a finger drags a page
 * (a swipe up shows what is below), and a pinch sets its zoom, from 50 to 200 percent. The pad
 * still draws its own touch markers.
 */
public class UxTouchPadGestureDetector implements View.OnTouchListener {

    public interface OnDirectionReceiveListener {
        void onDirectionReceived(RemoteControllerFunction.RemoteFunctionType type);
    }

    public static final int MIN_ZOOM = 50;
    public static final int MAX_ZOOM = 200;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnDirectionReceiveListener mListener;
    /**
     * Zoom percentage that each pinch scales from; it starts at 100 and is changed by a pinch or
     * by setCurrentZoom.
     */
    private int mCurrentZoom = 100;
    /**
     * Product of the scale factors within one pinch, reset when the pinch begins.
     */
    private float mPinchScale = 1f;

    @SuppressLint("ClickableViewAccessibility")
    public UxTouchPadGestureDetector(Context context, UiTouchPadView touchPad) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling during a pinch is ignored, so a two-finger zoom does not also scroll;
                // the first event may also arrive as null.
                if (e1 == null || mScaleDetector.isInProgress()) return false;
                RemoteControllerFunction.RemoteFunctionType type = onSwipe(e2.getX() - e1.getX(), e2.getY() - e1.getY());
                if (type != null && mListener != null) mListener.onDirectionReceived(type);
                return type != null;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Starting at 1 makes each pinch relative to the zoom at its start.
                mPinchScale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mPinchScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Example: from 100, a pinch with total scale 1.5 gives 150; one with 3.0 gives
                // 300, clamped to 200; one with 0.3 gives 30, raised to 50.
                int zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.round(mCurrentZoom * mPinchScale)));
                // An unchanged zoom, such as a pinch at a limit, sends no request.
                if (zoom == mCurrentZoom) return;
                mCurrentZoom = zoom;
                PoChromeCastManager.getInstance().requestZoomRate(zoom);
            }
        });
        touchPad.setOnTouchListener(this);
    }

    /** The function of a swipe of (dx, dy) pixels, or null for none. */
    protected RemoteControllerFunction.RemoteFunctionType onSwipe(float dx, float dy) {
        // Ties between the axes count as vertical. Example: dx 120 and dy -40 is a rightward
        // horizontal swipe, so it gives SCROLL_LEFT.
        if (Math.abs(dx) > Math.abs(dy))
            return dx > 0 ? RemoteControllerFunction.RemoteFunctionType.SCROLL_LEFT : RemoteControllerFunction.RemoteFunctionType.SCROLL_RIGHT;
        return dy > 0 ? RemoteControllerFunction.RemoteFunctionType.SCROLL_UP : RemoteControllerFunction.RemoteFunctionType.SCROLL_DOWN;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // The pad goes on to draw the touch.
        return false;
    }

    public void setOnDirectionReceiveListener(OnDirectionReceiveListener listener) {
        mListener = listener;
    }

    public int getCurrentZoom() {
        return mCurrentZoom;
    }

    public void setCurrentZoom(int zoom) {
        // The value is stored as given, without the 50 to 200 clamp; the next pinch scales from
        // it.
        mCurrentZoom = zoom;
    }
}
