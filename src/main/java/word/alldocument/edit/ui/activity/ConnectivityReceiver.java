/*
 * Logs a turn_on_internet analytics event when a connectivity broadcast arrives while the static
 * MainActivity.internetRestoredFlag is set and the device is online.
 * MainActivity.showWifiSettingsPrompt sets that flag, and MainActivity registers this receiver in
 * bindView.
 */
package word.alldocument.edit.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import word.office.ads.iap_sub.InternetLibrary;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.internetRestoredFlag) {
            // The flag is cleared before the online check, so one settings visit gives at most one
            // event, and none if the first broadcast finds the device offline.
            MainActivity.internetRestoredFlag = false;
            if (InternetLibrary.isInternet(context)) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String action_name = "success_on";
                Bundle b = new Bundle();
                b.putString("action_name", action_name);
                firebaseAnalytics.logEvent("turn_on_internet", b);
                Log.e("OfficeFirebaseTracking", "turn_on_internet: " + action_name);
            }
        }
    }
}
