/*
 * Opens the licence check screen against a licence server on local port 8931, then waits for
 * dialog 2, which the test takes as the unlicensed notice.
 */
package com.fenvidor.android.common.license;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import word.alldocument.edit.App;

import licenseserver.LicenseServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LicenseCheckActivityTest {

    @Test
    public void theLicenceServerRefusesAndTheUnlicensedNoticeShows() throws Exception {
        // the setting license_server_url names this machine's port 8931
        LicenseServerStandIn server = new LicenseServerStandIn(8931);
        try {
            // The check starts on its own during setup, so no click is needed, unlike activation.
            LicenseCheckActivity activity = Robolectric.buildActivity(LicenseCheckActivity.class).setup().get();
            Dialog unlicensed = null;
            // idle() runs only tasks already due, so the real 10 ms sleep gives the request time
            // to answer, for at most 300 rounds.
            for (int i = 0; i < 300 && unlicensed == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                unlicensed = shadowOf(activity).getDialogById(2);
            }
            assertTrue(unlicensed != null && unlicensed.isShowing());
        } finally {
            server.stop();
        }
    }
}
