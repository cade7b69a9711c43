package com.sysafen.sub.firebase_log;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends one screen event to Firebase: the screen is the event name, the action the parameter name
 * and the label its value.
 */
public class LogFirebase {

    public static void logEvent(Context context, String screen, String action, String label) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(action, label);
            FirebaseAnalytics.getInstance(context).logEvent(screen, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
