/*
 * Fetches a remote "is_us" value with Firebase Remote Config and caches it as a boolean in the
 * app's private preferences so it can be read synchronously later. initFirebaseConfig initializes
 * Firebase, limits fetches to one per hour, then fetches and activates; on success it parses the
 * value and stores it through setFilterUserUS, and isUserUS reads the same key back.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class initFirebaseConfig {

    public static void initFirebaseConfig(Activity activity) {
        FirebaseApp.initializeApp(activity);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The settings task is not waited on, so the fetch starts right away.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d("is_us", "" + firebaseRemoteConfig.getString("is_us"));
                            // parseBoolean yields true only for "true" in any letter case; an
                            // empty or any other value stores false.
                            boolean is_us = Boolean.parseBoolean(firebaseRemoteConfig.getString("is_us"));
                            setFilterUserUS(activity, is_us);
                        } else {
                            Log.d("LeoVirgo", "init Firebase Remote false");
                        }
                    }
                });
    }

    public static void setFilterUserUS(Activity activity, boolean isUS) {
        // isUserUS opens this same file, named after the package, so both methods must keep the
        // same name and key; until a successful fetch writes it, reads return false.
        SharedPreferences sharePrefe = activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePrefe.edit();
        editor.putBoolean("USER_US", isUS);
        editor.apply();
    }

    public static boolean isUserUS(Activity activity) {
        SharedPreferences sharePrefe = activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
        return sharePrefe.getBoolean("USER_US", false);
    }
}
