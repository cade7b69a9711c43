/*
 * Tracks whether the process is in the foreground from activity callbacks. A resume marks it
 * foreground at once, and tells the listeners if it had been in the background. A pause posts a
 * check on the main looper to run 500 ms later; that check marks it background and tells the
 * listeners, unless a resume cancels it first. So moving from one of the app's activities to
 * another (a pause, then a resume) does not report background. The current activity is set on
 * create and resume, and cleared when that same activity is destroyed.
 */
package com.privenex.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the activities of the process (registered with registerActivityLifecycleCallbacks) to
 * tell when the application goes to the background and comes back, and which activity is current.
 */
public class PoLinkLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /** How long after the last pause the application counts as gone to the background (ms). */
    public static final long BackgroundCheckDelayedTime = 500L;

    /**
     * Set and cleared only by this class's callbacks on the main thread.
     */
    public static boolean IsAppForeground = false;

    /** True while the activity that resumes comes back from the background. */
    public static boolean isBackgroundResume = false;

    public interface ApplicationBackgroundStateListener {
        void onBecameForeground(Activity activity);
        void onBecameBackground(Activity activity);
    }

    private final List<ApplicationBackgroundStateListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mCurrentActivity;
    private Runnable mBackgroundCheck;

    public void addApplicationBackgroundStateListener(ApplicationBackgroundStateListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeApplicationBackgroundStateListener(ApplicationBackgroundStateListener listener) {
        mListeners.remove(listener);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** True when no task of this process shows an activity in front. */
    public static boolean isApplicationReallyBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return true;
        // Matches the process by package name. A null list, or no entry for this process, counts
        // as background.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName()))
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
        // Cancels the pending background check. Without this, switching between two activities
        // would report background after the delay.
        if (mBackgroundCheck != null) {
            mHandler.removeCallbacks(mBackgroundCheck);
            mBackgroundCheck = null;
        }
        // Computed before IsAppForeground is set, so it is true only for the first resume after
        // the background state, or the very first resume.
        isBackgroundResume = !IsAppForeground;
        if (!IsAppForeground) {
            IsAppForeground = true;
            // Iterates over a copy so a listener can add or remove itself during the call.
            for (ApplicationBackgroundStateListener l : new ArrayList<>(mListeners)) l.onBecameForeground(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The check reports the activity that paused. It clears its own field, so a later resume
        // finds nothing to cancel.
        mBackgroundCheck = () -> {
            mBackgroundCheck = null;
            if (IsAppForeground) {
                IsAppForeground = false;
                for (ApplicationBackgroundStateListener l : new ArrayList<>(mListeners)) l.onBecameBackground(activity);
            }
        };
        mHandler.postDelayed(mBackgroundCheck, BackgroundCheckDelayedTime);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if this activity is still current, so a newer activity set by create or
        // resume is kept.
        if (mCurrentActivity == activity) mCurrentActivity = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { mCurrentActivity = activity; }
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
