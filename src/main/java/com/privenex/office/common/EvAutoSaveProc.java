/*
 * Runs the editors' auto-save countdown: one shared instance posts a runnable on the main looper
 * that calls the listener and then reposts itself. initializeTimer arms the timer, resetTimer
 * restarts the countdown only while it is armed, and TimerOff disarms it and cancels the pending
 * run.
 */
package com.privenex.office.common;

import android.os.Handler;
import android.os.Looper;

/** The editors' auto-save timer: after AUTO_SAVE_DELAY without a reset it tells its listener to save. */
public class EvAutoSaveProc {

    public interface OnAutoSaveListener {
        void OnAutoSaveFired();
    }

    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes.
     */
    public static final long AUTO_SAVE_DELAY = 5 * 60 * 1000;

    private static EvAutoSaveProc sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFire = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.OnAutoSaveFired();
            // Reposting repeats the call every five minutes until a reset or TimerOff, even while
            // no listener is set.
            mHandler.postDelayed(this, AUTO_SAVE_DELAY);
        }
    };
    private OnAutoSaveListener mListener;
    private boolean mOn;

    public static synchronized EvAutoSaveProc getInstance() {
        if (sInstance == null)
            sInstance = new EvAutoSaveProc();
        return sInstance;
    }

    public void setListener(OnAutoSaveListener listener) {
        mListener = listener;
    }

    public void initializeTimer() {
        mOn = true;
        resetTimer();
    }

    public void resetTimer() {
        // Removing first leaves at most one pending run, so repeated resets never stack.
        mHandler.removeCallbacks(mFire);
        // After TimerOff a reset only cancels.
        if (mOn)
            mHandler.postDelayed(mFire, AUTO_SAVE_DELAY);
    }

    public void TimerOff() {
        mOn = false;
        mHandler.removeCallbacks(mFire);
    }
}
