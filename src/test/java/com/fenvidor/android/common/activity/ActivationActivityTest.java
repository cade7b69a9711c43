/*
 * Starts the activation screen against a licence server listening on local port 8931 and taps
 * activate. It then waits for dialog 2, which the test takes as the refusal, and checks that no
 * licence was saved.
 */
package com.fenvidor.android.common.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.fenvidor.android.common.R;

import java.time.Duration;

import licenseserver.LicenseServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ActivationActivityTest {

    @Test
    public void theLicenceServerRefusesTheActivationAndNoLicenceIsStored() throws Exception {
        // the setting license_server_url names this machine's port 8931
        LicenseServerStandIn server = new LicenseServerStandIn(8931);
        // The server is stopped in finally, so its port is freed even when an assertion fails.
        try {
            ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
            activity.findViewById(R.id.activate_now).performClick();
            Dialog refused = null;
            // Runs up to 300 rounds and stops as soon as dialog 2 exists; each round sleeps 10 ms
            // of real time for the network reply and advances the main looper by 100 ms so posted
            // results run.
            for (int i = 0; i < 300 && refused == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                refused = shadowOf(activity).getDialogById(2);
            }
            assertTrue(refused != null && refused.isShowing());
            assertFalse(ActivationActivity.hasLicense(activity));
        } finally {
            server.stop();
        }
    }
}
