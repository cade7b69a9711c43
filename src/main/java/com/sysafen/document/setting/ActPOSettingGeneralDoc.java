/*
 * Shows the general document settings screen, in which an auto-restore switch turns its interval
 * list on and off. onCreate registers the activity with CommonContext, loads setting_general_doc,
 * enables the up arrow, and reads the open-mode flags from the default SharedPreferences. It then
 * matches the interval list's enabled state to the stored switch value and listens for later
 * changes. onPreferenceChange keeps the two in step from then on, and Up closes the screen through
 * finish.
 */
package com.sysafen.document.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.privenex.CommonContext;
import com.privenex.common.base.ActPOPreferenceBase;
import com.officedocument.word.docx.document.viewer.R;

public class ActPOSettingGeneralDoc extends ActPOPreferenceBase implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	private PrefRadioButton mViewMode;
	private PrefRadioButton mEditMode;
	
	private SwitchPreference	mAutoRestore;
	private ListPreference	mAutoRestoreInterval;
	
	private boolean mIsStartEditMode = false;
	private boolean mModeChanged = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CommonContext.setFmActivity(this);
		
		addPreferencesFromResource(R.xml.setting_general_doc);
		
		ActionBar dlg = this.getSupportActionBar();
		dlg.setTitle(R.string.generalSettingDoc);
		dlg.setDisplayHomeAsUpEnabled(true); 
		
		boolean bDefMode = false;
		boolean bDefValue = false;	
		SharedPreferences savePreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Both open-mode keys default to false when they have never been saved.
		boolean bEditMode = savePreferences.getBoolean("KeyOpenEditMode", bDefValue);
		boolean viewMode = savePreferences.getBoolean("KeyOpenViewMode", bDefMode);
		
		// This keeps the edit-mode value as it was when the screen opened, before any change made
		// here.
		mIsStartEditMode = bEditMode;

		mAutoRestore = (SwitchPreference)findPreference("keyAutoRestore");
		mAutoRestoreInterval = (ListPreference)findPreference("keyAutoRestoreInterval");
		// The listener only fires on later changes, so this sets the starting state: interval
		// disabled while auto-restore is off.
		if (mAutoRestore.isChecked())
			mAutoRestoreInterval.setEnabled(true);
		else
			mAutoRestoreInterval.setEnabled(false);
		
		// Only the auto-restore switch uses this listener, so onPreferenceChange treats every call
		// as coming from it.
		mAutoRestore.setOnPreferenceChangeListener(this);
		
		// updateActCreateLog with "Setting" and "Documents" runs only when existCreateLogData
		// returns false.
		if(existCreateLogData() == false)
			updateActCreateLog("Setting", "Documents");
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi)
	{
		if(mi.getItemId() == android.R.id.home)
	    { 
	    	ActionBar dlg = this.getSupportActionBar();
	    	int nOption = dlg.getDisplayOptions();
	    	if( (nOption &  ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP)
	    	{
	    		finish();
	    	}
	    }
		return super.onOptionsItemSelected(mi);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// The flag is put before super runs, so it is in the bundle saved for recreation.
		outState.putBoolean("KEY_RECREATE", true);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// newValue is the switch's new Boolean; equals(true) autoboxes and matches only
		// Boolean.TRUE, so the interval list follows the switch.
		if (newValue.equals(true))
		{
			mAutoRestoreInterval.setEnabled(true);
		}	
		else
		{
			mAutoRestoreInterval.setEnabled(false);
		}
		// Returning true accepts the change, so the switch's new state is stored.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Returning false leaves the click to the preference's default handling.
		return false;
	}
}
