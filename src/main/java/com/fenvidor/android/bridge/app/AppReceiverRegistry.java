/*
 * Registers a receiver that is not exported, for storage mount, unmount and media-scan-finished
 * broadcasts.
 */
package com.fenvidor.android.bridge.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Registers a file list's receiver for the platform's news of storage and its media scans. */
public final class AppReceiverRegistry {
    /**
     * Only static use is intended; nothing creates an instance.
     */
    private AppReceiverRegistry() {
    }

    public static void register(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // These broadcasts carry a file: data uri. Without this scheme the filter would match none
        // of them.
        filter.addDataScheme("file");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
