/*
 * Asks the system's connectivity service for the active network and reduces it to one of the three
 * codes above, which callers compare against the constants.
 */
package com.sysafen.sub.document.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network that the device is on: 0 none, 1 Wi-Fi, 2 mobile. */
public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No service, no active network or a network that is not connected all give 0; any
        // connected type other than Wi-Fi gives 2.
        if (info == null || !info.isConnected()) return TYPE_NOT_CONNECTED;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
