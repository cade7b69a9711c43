/*
 * Wraps one broadcast receiver for media mounted, unmounted, removed and bad removal. The receiver
 * field records whether it is registered, so repeated register or unregister calls do nothing.
 */
package com.privenex.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells its handler when the system mounts or takes out a memory card or USB drive. */
public class UxSdCardListener {
    private final Context mContext;
    private final UxSdCardHandler mHandler;
    private BroadcastReceiver mReceiver;

    public UxSdCardListener(Context context, UxSdCardHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void registerListener() {
        if (mReceiver != null)
            return;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a mount reports true. The other three actions report false.
                mHandler.onSdCardStatusChanged(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: data URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("file");
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unRegisterListener() {
        if (mReceiver == null)
            return;
        mContext.unregisterReceiver(mReceiver);
        // Clearing the field lets registerListener register again later.
        mReceiver = null;
    }
}
