package com.privenex.office.gesture;

/**
 * Follows one gesture on the document from touch down to touch up, telling its listener when it
 * starts and ends, and whether it was a fling (until the next touch down).
 */
public class GestureStateTracer {

    public interface GestureStateListener {
        void onGestureDetect();

        void onGestureRelease();
    }

    private final GestureStateListener mListener;
    private boolean mGestureActive;
    private boolean mFling;

    public GestureStateTracer(GestureStateListener listener) {
        mListener = listener;
    }

    public void detectTouchDown() {
        mFling = false;
        if (!mGestureActive) {
            mGestureActive = true;
            mListener.onGestureDetect();
        }
    }

    public void detectFling() {
        mFling = true;
    }

    public void detectTouchUp() {
        if (mGestureActive) {
            mGestureActive = false;
            mListener.onGestureRelease();
        }
    }

    public boolean isGestureFling() {
        return mFling;
    }
}
