/*
 * Provides the same tick contract as PoRXScheduler, built on java.util.Timer. The timer thread
 * posts each tick to mHandler, and the listener is called there. The listener is held weakly, and
 * the schedule cancels itself once the listener is gone.
 */
package com.sysafen.document.schedule;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class PoScheduler {

    private Timer mTimer;
    private TimerTask mTimerTask;
    private WeakReference<PoScheduleListener> mWeak;
    /**
     * The no-argument Handler binds to the looper of the thread constructing this object, so that
     * thread must have one and receives every tick.
     */
    private Handler mHandler = new Handler();

    public void setListener(PoScheduleListener poScheduleListener) {
        mWeak = new WeakReference<>(poScheduleListener);
    }

    public void removeListener() {
        if (mWeak != null) {
            mWeak.clear();
        }
    }

    /**
     * @param delayMillis : 타이머 간격
     * @param isLoop : true - 반복
     */
    public void startSchedule(int delayMillis, boolean isLoop) {
        cancel();
        // A new Timer and TimerTask are created each time, because cancelled ones cannot be
        // scheduled again.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWeak == null) {
                            PoScheduler.this.cancel();
                        } else {
                            PoScheduleListener poScheduleListener = mWeak.get();
                            if (poScheduleListener != null) {
                                poScheduleListener.OnTick();
                            } else {
                                PoScheduler.this.cancel();
                            }
                        }
                    }
                });
            }
        };

        if (isLoop) {
            // Loop mode fires immediately, then every delayMillis; e.g. 500 gives ticks at 0, 500,
            // 1000 ms.
            mTimer.schedule(mTimerTask, 0, delayMillis);
        } else {
            mTimer.schedule(mTimerTask, delayMillis);
        }
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
