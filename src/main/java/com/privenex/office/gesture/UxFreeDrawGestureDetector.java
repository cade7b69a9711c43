package com.privenex.office.gesture;

import android.app.Activity;
import android.view.MotionEvent;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The gestures while drawing with the pen: in a pen mode (other than 0) a drag draws on the page
 * instead of scrolling it.
 */
public class UxFreeDrawGestureDetector extends UxGestureDetector {

    private int mPenMode;

    public UxFreeDrawGestureDetector(Activity activity, UxSurfaceView view, EvObjectProc objectProc, OnGestureDetectEventListener eventListener) {
        super(activity, view, objectProc, eventListener);
    }

    public void setPenMode(int penMode) {
        mPenMode = penMode;
    }

    /** The pen mode, handed on to the engine with its flag as well. */
    public void setPenMode(int penMode, boolean bFlag) {
        mPenMode = penMode;
        CoCoreFunctionInterface.getInstance().setPenMode(penMode, bFlag);
    }

    public int getPenMode() {
        return mPenMode;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mPenMode != 0) {
            mView.invalidate();
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
