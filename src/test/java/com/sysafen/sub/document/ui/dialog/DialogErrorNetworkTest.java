/*
 * Shows the network error dialog over a plain activity with the SIM reported absent, then checks
 * both of its buttons. With no SIM, the mobile data button starts no activity for a result. The
 * wifi button starts the wireless settings screen for a result with request code 1.
 */
package com.sysafen.sub.document.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sysafen.sub.document.init.ToolsAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogErrorNetworkTest {

    @Test
    public void wifiOpensTheWirelessSettingsAndMobileDataNeedsASim() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SIM state is set before the dialog is built and before either button is clicked.
        Shadows.shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        DialogErrorNetwork dialog = new DialogErrorNetwork(activity);
        dialog.show();
        ShadowActivity shadow = Shadows.shadowOf(activity);

        dialog.findViewById(ToolsAll.findViewId(activity, "btn_open_mobie_data")).performClick();
        assertNull(shadow.getNextStartedActivityForResult());

        dialog.findViewById(ToolsAll.findViewId(activity, "btn_open_wifi")).performClick();
        // The queue was empty after the first check, so the intent taken here comes from the wifi
        // click.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
        assertEquals(1, started.requestCode);
    }
}
