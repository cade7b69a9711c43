/*
 * Sends one fixed Firebase Analytics event, purchase_succes_2, with an action_name parameter that
 * repeats the event name; any exception is printed and swallowed.
 */
package com.sysafen.sub.document.action;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OfficeTracking {
    public static void pushEvent(Activity activity) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("action_name", "purchase_succes_2");

            mFirebaseAnalytics.logEvent("purchase_succes_2", bundle);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
