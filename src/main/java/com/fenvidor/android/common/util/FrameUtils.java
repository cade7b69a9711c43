package com.fenvidor.android.common.util;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Pacing of a drawing thread.
 */
public final class FrameUtils {

    private FrameUtils() {
    }

    /**
     * Called by a drawing thread after a frame: waits until the main thread has run what was
     * queued before it, at most maxWaitMillis, so that drawing never starves the UI.
     */
    public static void afterFrame(Context context, int maxWaitMillis) {
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(context.getMainLooper()).post(done::countDown);
        try {
            done.await(maxWaitMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
