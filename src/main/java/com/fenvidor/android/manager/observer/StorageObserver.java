package com.fenvidor.android.manager.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Runs its task each time the storage that a file list shows is mounted, removed or ejected, or the clock changes. */
public class StorageObserver extends BroadcastReceiver {
    public static final int DEFAULT_SOURCE = 0;
    public static final int STORAGE_FILTER = 0;
    /** The clock or the date was changed, as lists that show dates must follow. */
    public static final int TIME_FILTER = 1;

    private final int source;
    private final Runnable task;

    public StorageObserver(Context context, int source, Runnable task) {
        this.source = source;
        this.task = task;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        if (source == TIME_FILTER) {
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            return;
        }
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        task.run();
    }
}
