/*
 * Builds the checklist activity and compares three summaries on its preference screen with the
 * running build: the package name, BuildConfig.DEFAULT_SERVER_TYPE as a string, and
 * ENABLE_ORANGE_PRO as the text "true".
 */
package com.sysafen.document.setting;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceScreen;

import com.sysafen.OfficeApplication;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build checklist shows the running build's values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class ActPOSettingChecklistTest {

    /**
     * getPreferenceScreen and findPreference belong to the deprecated framework preference API,
     * hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void showsTheBuildsValues() {
        ActPOSettingChecklist checklist = Robolectric.buildActivity(ActPOSettingChecklist.class).setup().get();
        PreferenceScreen screen = checklist.getPreferenceScreen();
        // Expected values come from the activity and BuildConfig rather than fixed strings; only
        // ENABLE_ORANGE_PRO is fixed, to true.
        assertEquals(checklist.getPackageName(), screen.findPreference("packageName").getSummary());
        assertEquals(BuildConfig.DEFAULT_SERVER_TYPE.toString(), screen.findPreference("DEFAULT_SERVER_TYPE").getSummary());
        assertEquals("true", screen.findPreference("ENABLE_ORANGE_PRO").getSummary());
    }
}
