/*
 * Builds the About screen from IntentPathUtil's intent and follows its licence preference to the
 * licence list. It then checks the list's size, one entry's title and summary, and the VIEW intent
 * that entry's click starts. Robolectric only records startActivity calls, so each next screen is
 * built by hand from the recorded intent.
 */
package com.rensanor.showlicense.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceScreen;

import com.fenvidor.android.common.activity.AboutActivity;
import com.fenvidor.android.common.util.IntentPathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The viewers' About screen opens the open-source licence list by name; the list shows each project
 * with its licence, and a project opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseListActivityTest {

    /**
     * The android.preference classes used here are deprecated in the platform.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void aboutOpensTheLicenceListAndAProjectItsPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                IntentPathUtil.createAboutIntent(RuntimeEnvironment.getApplication())).setup().get();
        PreferenceScreen aboutScreen = about.getPreferenceScreen();
        android.preference.Preference licences = aboutScreen.findPreference("pref_opensource_license");
        // Calls the preference's click listener directly; no view is tapped.
        licences.getOnPreferenceClickListener().onPreferenceClick(licences);
        Intent started = shadowOf(about).getNextStartedActivity();
        // Compares by class name, because the component's package may differ from the test's
        // package.
        assertEquals(LicenseListActivity.class.getName(), started.getComponent().getClassName());

        LicenseListActivity list = Robolectric.buildActivity(LicenseListActivity.class, started).setup().get();
        PreferenceScreen screen = list.getPreferenceScreen();
        // The exact count and index 3 mean that adding, removing or reordering entries in the list
        // breaks this check.
        assertEquals(7, screen.getPreferenceCount());
        assertEquals("Gson", screen.getPreference(3).getTitle().toString());
        assertEquals("Apache License 2.0", screen.getPreference(3).getSummary().toString());

        screen.getPreference(3).getOnPreferenceClickListener().onPreferenceClick(screen.getPreference(3));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the URL is checked, so its scheme and host are left open.
        assertTrue(page.getDataString().endsWith("google/gson"));
    }
}
