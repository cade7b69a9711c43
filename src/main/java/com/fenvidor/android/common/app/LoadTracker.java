package com.fenvidor.android.common.app;

import com.tf.base.DebugLog;

/**
 * Times the opening of a document: from the activity's start to the loaded model, and to its
 * first drawn frame.
 */
public class LoadTracker {
    private final long startTime = System.currentTimeMillis();
    public long loadedTime = -1;
    public long shownTime = -1;

    public void onLoaded(Object document) {
        this.loadedTime = System.currentTimeMillis();
        DebugLog.log("document loaded in " + (this.loadedTime - this.startTime) + " ms");
    }

    public void onShown(Object document) {
        this.shownTime = System.currentTimeMillis();
        DebugLog.log("document shown in " + (this.shownTime - this.startTime) + " ms");
    }
}
