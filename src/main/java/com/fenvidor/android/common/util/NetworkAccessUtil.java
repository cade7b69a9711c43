package com.fenvidor.android.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.fenvidor.android.common.R;

/** Runs a job that uses the network once there is one; without one the user is told so. */
public final class NetworkAccessUtil {
    private NetworkAccessUtil() {
    }

    public static void runWithConfirm(Activity activity, Runnable job) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetwork() != null) {
            job.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_no_network_connection)
                .setMessage(R.string.msg_no_network_connection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
