/*
 * Receives connectivity-change broadcasts, reads the active network from the ConnectivityManager
 * and tells each registered listener whether the device is connected, with the network's type and
 * subtype. The receiver hears nothing unless it is registered with the filter that getIntentFilter
 * builds. Each listener is added once and removed by identity.
 */
package com.sysafen.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes connectivity changes on to the listeners that the screens register through CommonContext.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    public interface NetworkStatusListener {
        void onNetworkStatusChangeReceived(boolean isConnected, int networkType, int networkSubType);
    }

    private final Context mContext;
    private final List<NetworkStatusListener> mListeners = new ArrayList<>();

    public NetworkStatusReceiver(Context context) {
        mContext = context;
    }

    public IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void addNetworkStatusListener(NetworkStatusListener listener) {
        // A listener that is already in the list is not added again, so it hears each change only
        // once.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeNetworkStatusListener(NetworkStatusListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, listeners hear false, with -1 for
        // both the type and the subtype.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        int type = info == null ? -1 : info.getType();
        int subType = info == null ? -1 : info.getSubtype();
        // The loop runs over a copy, so a listener that removes itself or adds another during its
        // callback cannot break the iteration.
        for (NetworkStatusListener l : new ArrayList<>(mListeners)) l.onNetworkStatusChangeReceived(connected, type, subType);
    }
}
