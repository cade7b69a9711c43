/*
 * Drives the network-consent activity through its dialog twice: each run builds a fresh activity,
 * clicks one button of the latest dialog and idles the main looper so the click's effects land.
 * Refusing must finish with result code 2000 and leave the DATA_COM_NETWORK flag false, while
 * agreeing must return RESULT_OK and store the flag true. The refusal runs first, so its false
 * read cannot be masked by a flag already stored true.
 */
package com.sysafen.document.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privenex.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActNDataComNetworkTest {

    /**
     * The dialog is taken as the latest one shown, so it must already be showing once setup
     * returns.
     */
    private static ActNDataComNetwork answer(int button) {
        ActNDataComNetwork activity = Robolectric.buildActivity(ActNDataComNetwork.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs work the click posted before the result and preference are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void refusingEndsTheLauncherAndAgreeingIsKept() {
        ActNDataComNetwork refused = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2000, shadowOf(refused).getResultCode());
        assertTrue(refused.isFinishing());
        // Read with a default of false, so a missing value also passes; what counts is that
        // refusing never writes true.
        assertFalse(PreferencesUtil.getAppPreferencesBool(refused, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK", false));

        ActNDataComNetwork agreed = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(agreed).getResultCode());
        assertTrue(PreferencesUtil.getAppPreferencesBool(agreed, "DATA_COM_NETWORK_PREF", "DATA_COM_NETWORK", false));
    }
}
