package com.fenvidor.android.write.ni.util;

import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

/** Runs a viewer job off the UI thread behind a progress dialog, with drawing blocked meanwhile. */
public final class WriteAsyncTaskUtils {
    private WriteAsyncTaskUtils() {
    }

    /** Runs job on a worker thread, then after (when given) on the UI thread. */
    public static void doAsyncTaskJobWithBackgroundThread(AbstractWriteActivity activity, String progressMsg, Runnable job, Runnable after) {
        new WriteAsyncTaskUtils$2(job, activity, progressMsg, after).execute();
    }
}
