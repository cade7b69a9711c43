/*
 * Observers are kept per notice type in a SparseArray of lists. The only notice raised here is
 * NOTI_ORIENTATION_CHANGED, sent from the component callbacks that StartObserving registers and
 * StopObserving removes. StartObserving also records the current orientation as the baseline, so
 * only a real change is passed on.
 */
package com.privenex;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide notices for the open screens: observers register for a notice type and are told
 * when it happens. While observing, a change of orientation is passed on as a notice.
 */
public class NotificationCenter {

    public static final int NOTI_ORIENTATION_CHANGED = 2;

    public interface OnNotiFromNotiCenter {
        void onNotiFromNotiCenter(int notiType, Object... params);
    }

    private final SparseArray<List<OnNotiFromNotiCenter>> mObservers = new SparseArray<>();
    /**
     * The last known orientation, which stays UNDEFINED until StartObserving reads the current
     * one.
     */
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    private final ComponentCallbacks mCallbacks = new ComponentCallbacks() {
        @Override public void onConfigurationChanged(Configuration newConfig) { orientationChanged(newConfig); }
        @Override public void onLowMemory() {}
    };

    public void StartObserving(Context context) {
        mOrientation = context.getResources().getConfiguration().orientation;
        context.registerComponentCallbacks(mCallbacks);
    }

    public void StopObserving(Context context) {
        context.unregisterComponentCallbacks(mCallbacks);
    }

    public void addObserver(int notiType, OnNotiFromNotiCenter observer) {
        List<OnNotiFromNotiCenter> list = mObservers.get(notiType);
        if (list == null) mObservers.put(notiType, list = new ArrayList<>());
        // Registering the same observer twice for a type is ignored, so each observer is told once
        // per notice.
        if (!list.contains(observer)) list.add(observer);
    }

    public void removeObserver(int notiType, OnNotiFromNotiCenter observer) {
        List<OnNotiFromNotiCenter> list = mObservers.get(notiType);
        // Removing an unknown observer or type does nothing, and lists left empty stay in the map.
        if (list != null) list.remove(observer);
    }

    public void orientationChanged(Configuration newConfig) {
        // Configuration changes that keep the orientation, such as a locale change, stop here.
        if (newConfig.orientation == mOrientation) return;
        mOrientation = newConfig.orientation;
        // The new orientation value is the notice's single parameter.
        notify(NOTI_ORIENTATION_CHANGED, newConfig.orientation);
    }

    private void notify(int notiType, Object... params) {
        List<OnNotiFromNotiCenter> list = mObservers.get(notiType);
        if (list == null) return;
        // Iterating over a copy lets an observer add or remove observers during the notice without
        // a ConcurrentModificationException.
        for (OnNotiFromNotiCenter o : new ArrayList<>(list)) o.onNotiFromNotiCenter(notiType, params);
    }
}
