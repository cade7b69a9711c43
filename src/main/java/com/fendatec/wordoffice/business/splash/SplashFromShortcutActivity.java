/*
 * Splash activity whose origin is reported as "shortcut". When it tracks a document open, it
 * builds an event bundle and passes it to a_2.a under "screen_active".
 */
package com.fendatec.wordoffice.business.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment$$ExternalSyntheticOutline0;

import com.dortalor.sdk.ik_sdk.d0.a_2;

import kotlin.UnsignedKt;

@SuppressLint("CustomSplashScreen")
public class SplashFromShortcutActivity extends SplashFromExternalActivity {
    @Override
    public final String getFrom() {
        return "shortcut";
    }

    @Override
    public final void trackingOpenDocumentFrom() {
        Bundle bundle = Fragment$$ExternalSyntheticOutline0.m("action_type", "action", "screen_name", getTrackingActivity());
        bundle.putString("action_name", "start_flow_shortcut");
        // The internet state goes into the bundle as the text "yes" or "no", not as a boolean.
        bundle.putString("internet_status", UnsignedKt.isInternet(this) ? "yes" : "no");
        a_2.a("screen_active", bundle);
    }
}
