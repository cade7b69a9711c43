/*
 * Logs one Firebase Analytics event whose bundle holds a single string parameter keyed by name_ads
 * with the value key@action; for example key "k1" and action "click" give "k1@click". Any
 * exception is printed, not thrown.
 */
package com.sysafen.sub.document.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytic {
    public static void logEventAds(Context context, String event, String name_ads, String action, String key){
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            bundle.putString(name_ads, key + "@" + action);
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
