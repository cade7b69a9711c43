package com.privenex;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sysafen.filemanager.polink.ServiceStatusReceiver;

/**
 * Registers the receivers that live as long as the process: the service status receiver, which
 * syncs the drive when the network changes.
 */
public class GlobalBroadcastReceiverRegister {
    private final Context mContext;
    private ServiceStatusReceiver mServiceStatusReceiver;

    public GlobalBroadcastReceiverRegister(Context context) {
        mContext = context;
    }

    public void registerGlobalBroadcastRecevier() {
        mServiceStatusReceiver = new ServiceStatusReceiver();
        mContext.registerReceiver(mServiceStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregistGlobalBroadcastRecevier() {
        if (mServiceStatusReceiver != null) {
            mContext.unregisterReceiver(mServiceStatusReceiver);
            mServiceStatusReceiver = null;
        }
    }
}
