/*
 * Each touch event goes first to a pinch detector, unless scaling is locked, and then to a plain
 * gesture detector whose callbacks are this class's overrides. A pinch multiplies the engine's
 * zoom ratio by the frame's scale factor. A drag passes its distance to the engine's scroll and
 * sets the status to drag; the up or cancel event sets it back to idle and tells the scroll
 * listener. Subclasses override the tap and long-press callbacks for their document type.
 */
package com.privenex.office.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.OnScrollListener;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * Turns touches on the document surface into the engine's calls and tells the screen of them: a touch
 * is remembered as the touch point (where the inline pop-up goes), a drag scrolls the document.
 * Status 0 is idle, 1 a drag.
 */
public class UxGestureDetector extends GestureDetector.SimpleOnGestureListener {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_DRAG = 1;

    protected final Activity mActivity;
    protected final UxSurfaceView mView;
    protected final EvObjectProc mObjectProc;
    protected final OnGestureDetectEventListener mEventListener;
    private final GestureDetector mDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnScrollListener mScrollListener;
    private int mGestureStatus = STATUS_NONE;
    /**
     * While this is true, the pinch detector receives no events at all, so only the plain detector
     * sees a two-finger touch.
     */
    private boolean mScalingLocked;

    public UxGestureDetector(Activity activity, UxSurfaceView view, EvObjectProc objectProc, OnGestureDetectEventListener eventListener) {
        mActivity = activity;
        mView = view;
        mObjectProc = objectProc;
        mEventListener = eventListener;
        mDetector = new GestureDetector(activity, this);
        mScaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (mEventListener != null)
                    mEventListener.onScaleBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
                // The zoom compounds frame by frame: ratio 100 with factor 1.05 gives 105. Each
                // step is rounded, so 100 × 1.004 = 100.4 rounds back to 100 and a very slow pinch
                // may never change the zoom.
                core.setZoom(Math.round(core.getCurrentZoomRatio() * detector.getScaleFactor()));
                mView.invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mEventListener != null)
                    mEventListener.onScaleEnd();
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!mScalingLocked)
            mScaleDetector.onTouchEvent(event);
        // While a pinch is in progress, the plain detector is skipped for that event, so a pinch
        // does not also scroll. The scale detector's own return value is ignored.
        boolean handled = (!mScalingLocked && mScaleDetector.isInProgress()) || mDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only a gesture that scrolled reports onScrollEnd; a plain tap or a fling without a
            // scroll does not.
            if (mGestureStatus == STATUS_DRAG) {
                mGestureStatus = STATUS_NONE;
                if (mScrollListener != null)
                    mScrollListener.onScrollEnd();
            }
            // onTouchUp is reported for every up or cancel, whether or not there was a drag.
            if (mEventListener != null)
                mEventListener.onTouchUp();
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (mObjectProc != null)
            mObjectProc.setTouchPosition((int) e.getX(), (int) e.getY());
        if (mEventListener != null)
            mEventListener.onTouchDown();
        // Returning true here is what lets GestureDetector go on to report scrolls, flings and
        // taps for this touch.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press does something here only when Alt is held.
        if (mEventListener != null && (e.getMetaState() & KeyEvent.META_ALT_ON) != 0)
            mEventListener.onAltLongPress();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mEventListener != null)
            mEventListener.onFling();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mGestureStatus = STATUS_DRAG;
        // The distances are truncated to int, so any part of a pixel is lost each frame; the other
        // three arguments are fixed at 0.
        CoCoreFunctionInterface.getInstance().setScroll(0, (int) distanceX, (int) distanceY, 0, 0);
        mView.invalidate();
        return true;
    }

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public int getGestureStatus() {
        return mGestureStatus;
    }

    public boolean isStatusDrag() {
        return mGestureStatus == STATUS_DRAG;
    }

    public void cancelGesture() {
        // Resets the status without calling the scroll listener, so a drag cancelled this way
        // never reports onScrollEnd.
        mGestureStatus = STATUS_NONE;
    }

    /** The sheet's engine asks that the zoom stay as it is: a pinch no longer scales. */
    public void lockScaling() {
        mScalingLocked = true;
    }

    public void unLockScaling() {
        mScalingLocked = false;
    }
}
