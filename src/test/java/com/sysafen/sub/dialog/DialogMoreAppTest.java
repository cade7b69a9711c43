/*
 * Brings up the home screen, puts one entry into the static list of more apps, and shows the
 * more-apps card over the home. It checks that the card's title and short description come from
 * that entry. Clicking Install must start an ACTION_VIEW intent for the market details page of the
 * entry's package and close the card. The controller is kept in a field so the teardown can clear
 * the list and destroy the home.
 */
package com.sysafen.sub.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.sub.init.ConfigFlurry;
import com.sysafen.sub.more_app.MoreApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The "more apps" card over the second app's home: the remote config's entry fills it, and Install opens its store page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class DialogMoreAppTest {
    private ActivityController<ActNHome> homeScreen;

    @After
    public void leaveHome() {
        // The list is static, so without clearing it the entry would stay for later tests in the
        // same process.
        ConfigFlurry.listMoreApp.clear();
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void installOpensTheListedAppsStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is mounted, both storage permissions are granted and an offline guest is
        // registered before the home screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();
        // The remote config lists one app (AdsUtilV3 reads "more_app"); its pictures lie on the device.
        ConfigFlurry.listMoreApp.add(new MoreApp("com.example.notes", "file:///sdcard/icon.png", "Notes for every day",
                "file:///sdcard/cover.png", "Daily Notes", 1));
        DialogMoreApp dialog = new DialogMoreApp(home, 0);
        dialog.show();
        // Runs the main-thread work posted while the card was shown, before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Daily Notes", ((TextView) dialog.findViewById(R.id.txt_title_app)).getText().toString());
        assertEquals("Notes for every day", ((TextView) dialog.findViewById(R.id.txt_shortdes_app)).getText().toString());

        dialog.findViewById(R.id.btn_ad_call_to_action).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
