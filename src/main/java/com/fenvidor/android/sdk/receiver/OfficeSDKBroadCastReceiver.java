/*
 * Relays activity lifecycle broadcasts to the SDK's activity-event callback. onReceive reads the
 * intent action and compares it, ignoring case, with four action strings. On a match it fetches
 * the static OfficeSDKAPI.mSdkInterface and its mActivityEvent, then calls onCreate, onResume,
 * onPause or onUserInteraction, passing the intent extras where the callback takes them. Nothing
 * happens when the action is null or matches none of the four, or when either shared reference has
 * not been set, so broadcasts that arrive before the SDK interface is installed are dropped.
 */
package com.fenvidor.android.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lordedor.office.sdk.common.IActivityEvent;
import com.lordedor.office.sdk.common.SdkInterface;
import com.fenvidor.android.sdk.OfficeSDKAPI;

public class OfficeSDKBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "OfficeSDKBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action ends the method without logging, since every branch below needs a string
        // to compare.
        String str = intent.getAction();
        SdkInterface sdkInterface;
        IActivityEvent activityEvent;
        Bundle bundle;
        if (str != null) {
            Log.e(TAG, "onReceive() : action = " + str);
            // Extras are read once and shared by all branches; the bundle may be null and is
            // passed to the callbacks unchanged.
            bundle = intent.getExtras();
            if (str.equalsIgnoreCase("com.lordedor.office.sdk.intent.action.activity.CREATE")) {
                // The static field is read at each broadcast rather than cached, so a handler
                // installed or replaced later is picked up by the next event.
                sdkInterface = OfficeSDKAPI.mSdkInterface;
                if (sdkInterface != null) {
                    activityEvent = sdkInterface.mActivityEvent;
                    if (activityEvent != null) {
                        activityEvent.onCreate(bundle);
                    }
                }
            } else if (str.equalsIgnoreCase("com.lordedor.office.sdk.intent.action.activity.RESUME")) {
                sdkInterface = OfficeSDKAPI.mSdkInterface;
                if (sdkInterface != null) {
                    activityEvent = sdkInterface.mActivityEvent;
                    if (activityEvent != null) {
                        activityEvent.onResume(bundle);
                    }
                }
            } else if (str.equalsIgnoreCase("com.lordedor.office.sdk.intent.action.activity.PAUSE")) {
                sdkInterface = OfficeSDKAPI.mSdkInterface;
                if (sdkInterface != null) {
                    activityEvent = sdkInterface.mActivityEvent;
                    if (activityEvent != null) {
                        activityEvent.onPause(bundle);
                    }
                }
            } else if (str.equalsIgnoreCase("com.lordedor.office.sdk.intent.action.activity.USERINTERACTION")) {
                sdkInterface = OfficeSDKAPI.mSdkInterface;
                if (sdkInterface != null) {
                    activityEvent = sdkInterface.mActivityEvent;
                    if (activityEvent != null) {
                        // Unlike the other three events, user interaction passes no bundle, so any
                        // extras on this intent are ignored.
                        activityEvent.onUserInteraction();
                    }
                }
            }
        }
    }
}
