package com.privenex.office.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnScrollListener;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * Turns touches on the document surface into the engine's calls: a tap is remembered as the touch
 * point (where the inline pop-up goes), a drag scrolls the document. Status 0 is idle, 1 a drag.
 */
public class UxGestureDetector extends GestureDetector.SimpleOnGestureListener {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_DRAG = 1;

    protected final Activity mActivity;
    protected final UxSurfaceView mView;
    protected final EvObjectProc mObjectProc;
    private final GestureDetector mDetector;
    private OnScrollListener mScrollListener;
    private int mGestureStatus = STATUS_NONE;

    public UxGestureDetector(Activity activity, UxSurfaceView view, EvObjectProc objectProc) {
        mActivity = activity;
        mView = view;
        mObjectProc = objectProc;
        mDetector = new GestureDetector(activity, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureStatus == STATUS_DRAG) {
            mGestureStatus = STATUS_NONE;
            if (mScrollListener != null)
                mScrollListener.onScrollEnd();
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (mObjectProc != null)
            mObjectProc.setTouchPosition((int) e.getX(), (int) e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mGestureStatus = STATUS_DRAG;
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
        mGestureStatus = STATUS_NONE;
    }
}
