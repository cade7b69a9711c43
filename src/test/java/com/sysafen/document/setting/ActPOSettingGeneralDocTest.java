/*
 * Builds the general document settings screen, checks that the keyAutoRestoreInterval list starts
 * disabled, and clicks the first row of the preference list. It then reads keyAutoRestore from the
 * default shared preferences and checks that the interval is enabled. The test relies on row 0
 * being the auto-restore switch and on that switch starting off.
 */
package com.sysafen.document.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sysafen.OfficeApplication;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class ActPOSettingGeneralDocTest {

    @SuppressWarnings("deprecation")
    @Test
    public void turningAutoRestoreOnIsStoredAndEnablesItsInterval() {
        ActPOSettingGeneralDoc a = Robolectric.buildActivity(ActPOSettingGeneralDoc.class).setup().get();
        ListPreference interval = (ListPreference) a.findPreference("keyAutoRestoreInterval");
        // Checked first, so the enabling asserted below can only come from the click.
        assertFalse(interval.isEnabled());

        // Clicks by position: row 0 is taken as the auto-restore item, so reordering the screen
        // would make this click hit another preference.
        shadowOf(a.getListView()).performItemClick(0);

        // Read with a default of false, so a true here must come from the value the click wrote.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("keyAutoRestore", false));
        assertTrue(interval.isEnabled());
    }
}
