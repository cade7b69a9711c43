/*
 * Fires a delayed or repeating tick using RxJava. The timer runs on the io scheduler, and each
 * tick is observed on the Android main thread before calling a weakly held listener. Starting
 * cancels any earlier run, and a tick that finds no listener cancels the schedule.
 */
package com.sysafen.document.schedule;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Timer Schedule을 RX Observer 방식으로 처리하는 Class.
 */
public class PoRXScheduler {

    private WeakReference<PoScheduleListener> mWeak;

    private Subscription subscription;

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

        if (isLoop) {
            // interval emits its first tick after delayMillis, then every delayMillis; e.g. 500
            // gives ticks at 500, 1000, 1500 ms.
            subscription = Observable.interval(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getSubscribe());
        } else {
            subscription = Observable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) // 여기서 Main 스레드로 변환한다.
                    .subscribe(getSubscribe());
        }
    }

    public void cancel() {
        // An already-ended subscription stays in the field, and isRunning still reports it as not
        // running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public boolean isRunning() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    private Action1<Long> getSubscribe() {
        return aLong -> {
            // A null reference (setListener never called) or a cleared one (removeListener or
            // garbage collection) both stop the schedule.
            if(mWeak == null) {
                cancel();
            } else {
                PoScheduleListener poScheduleListener = mWeak.get();
                if (poScheduleListener != null) {
                    poScheduleListener.OnTick();
                } else {
                    cancel();
                }
            }
        };
    }
}
