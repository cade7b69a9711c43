package com.privenex.office.common;

import android.os.Handler;
import android.os.Looper;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

/**
 * The document's text caret: whether the engine shows one, and its blinking, which redraws the
 * surface every half second while it is on.
 */
public class EvCaretTask {

    private static final long BLINK_INTERVAL = 500;

    private final UxSurfaceView mSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCaretEnable;
    private final Runnable mBlink = new Runnable() {
        @Override
        public void run() {
            mSurfaceView.updateCaretPos();
            mHandler.postDelayed(this, BLINK_INTERVAL);
        }
    };

    public EvCaretTask(UxSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    /** Reads the engine's caret; blinks it while there is one. Reports whether there is. */
    public boolean updateCaret() {
        EV.CARET_INFO info = CoCoreFunctionInterface.getInstance().getCaretInfo();
        mCaretEnable = info.bCaret != 0;
        mHandler.removeCallbacks(mBlink);
        if (mCaretEnable)
            mHandler.postDelayed(mBlink, BLINK_INTERVAL);
        return mCaretEnable;
    }

    public void setTimerOff() {
        mHandler.removeCallbacks(mBlink);
    }

    public boolean isCaretEnable() {
        return mCaretEnable;
    }
}
