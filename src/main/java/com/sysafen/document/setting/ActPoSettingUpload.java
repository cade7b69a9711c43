/*
 * Settings screen that offers two mutually exclusive auto-sync choices, always or Wi-Fi only,
 * shown as radio preferences. onCreate loads them from XML, looks them up by the same keys it
 * reads from the default SharedPreferences, and checks "always" when neither key is stored as
 * true. A click on either choice checks it and unchecks the other.
 */
package com.sysafen.document.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.privenex.common.base.ActPOPreferenceBase;
import com.officedocument.word.docx.document.viewer.R;

public class ActPoSettingUpload extends ActPOPreferenceBase implements Preference.OnPreferenceClickListener {

    private PrefRadioButton    	mAllSynchronize;
    private PrefRadioButton   	mWIFISynchronize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.autoSynchronizeSetting);
        actionBar.setDisplayHomeAsUpEnabled(true);

        addPreferencesFromResource(R.xml.setting_auto_synchronize);

        // These keys must match both the keys in setting_auto_synchronize and the boolean names
        // read below; findPreference returns null for an unknown key.
        mAllSynchronize = (PrefRadioButton)findPreference("KeyautoSynchronizeAlways");
        mWIFISynchronize = (PrefRadioButton)findPreference("KeyautoSynchronizeWifiOnly");

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean bAllSync = mPrefs.getBoolean("KeyautoSynchronizeAlways", false);
        boolean bWiFiSync = mPrefs.getBoolean("KeyautoSynchronizeWifiOnly", false);

        // With nothing saved yet, "always" is the default. If both values are saved as true,
        // neither button is changed here.
        if(bAllSync == false && bWiFiSync == false) {
            mAllSynchronize.setChecked(true);
        }

        mAllSynchronize.setOnPreferenceClickListener(this);
        mWIFISynchronize.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if ((getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
                    finish();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false reports the click as not consumed, so the preference's own click
        // handling still runs after the pair is set.
        if(preference.equals(mAllSynchronize)) {
            mAllSynchronize.setChecked(true);
            mWIFISynchronize.setChecked(false);
        }
        else if(preference.equals(mWIFISynchronize)) {
            mAllSynchronize.setChecked(false);
            mWIFISynchronize.setChecked(true);
        }
        return false;
    }

}
