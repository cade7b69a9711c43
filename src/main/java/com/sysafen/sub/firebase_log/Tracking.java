/*
 * Sends analytics events: logEventAds reports one event to both Firebase Analytics and Flurry,
 * while logEventPurchase reports only to Firebase Analytics. Each method catches any Exception and
 * only prints its stack trace, so a logging failure never reaches the caller.
 */
package com.sysafen.sub.firebase_log;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class Tracking {

    public static void logEventAds(Context context, String nameClass, String methodName, String maker, String namePackage) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The Firebase parameter key is methodName and its value joins package and maker with
            // "@". For example, namePackage "a.b" and maker "x" give the value "a.b@x".
            bundle.putString(methodName, namePackage + "@" + maker);
            mFirebaseAnalytics.logEvent(nameClass, bundle);

            // A Flurry builder is built on every call, before the Flurry event is logged.
            new FlurryAgent.Builder().build(context, "YOUR_FLURRY_API_KEY");
            Map<String, String> myMaps = new HashMap<>();
            // The Flurry map is the reverse of the Firebase bundle: the joined "package@maker"
            // string is the key and methodName is the value.
            myMaps.put(namePackage + "@" + maker, methodName);
            FlurryAgent.logEvent(nameClass, myMaps);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logEventPurchase(Context context, String nameClass, String methodName, String typePurchase) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Only Firebase gets the purchase event, with typePurchase stored under the methodName
            // key.
            bundle.putString(methodName, typePurchase);
            mFirebaseAnalytics.logEvent(nameClass, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
