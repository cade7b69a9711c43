package com.fenvidor.android.calc;

/**
 * Thread priorities of the viewer: the UI thread runs raised while the first frames draw.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Gives the thread back its normal priority. */
    public static void release(Thread thread) {
        thread.setPriority(Thread.NORM_PRIORITY);
    }
}
