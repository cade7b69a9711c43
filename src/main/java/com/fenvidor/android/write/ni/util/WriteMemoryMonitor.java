package com.fenvidor.android.write.ni.util;

import android.app.Activity;

/**
 * Watches the viewer's memory while a long job (page pictures) runs: between onResume and onPause,
 * memory is low once the heap in use passes the limit or what is left of the heap falls under a
 * tenth of it.
 */
public class WriteMemoryMonitor {
    private final Activity activity;
    private long limitBytes = Long.MAX_VALUE;
    private boolean watching;

    public WriteMemoryMonitor(Activity activity) {
        this.activity = activity;
    }

    /** The limit in megabytes. */
    public void setLimitedMemory(int megabytes) {
        limitBytes = megabytes * 1024L * 1024L;
    }

    public void onResume() {
        watching = true;
    }

    public void onPause() {
        watching = false;
    }

    public boolean isLowMemory() {
        if (!watching || activity.isFinishing()) {
            return false;
        }
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return used > limitBytes || runtime.maxMemory() - used < runtime.maxMemory() / 10;
    }
}
