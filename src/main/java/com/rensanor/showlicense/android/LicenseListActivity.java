/*
 * Shows a list of licensed projects passed in the launching intent, one preference row per
 * project, and opens a project's URL when its row is tapped. The "theme" extra is applied before
 * the superclass onCreate, the "project" extra supplies a Parcelable array of LicensedProject, and
 * the optional "iconid" extra sets the action bar icon. Without a project array the activity
 * finishes at once. The home button finishes it with android.R.id.home as the result code.
 */
package com.rensanor.showlicense.android;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.WindowManager;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.rensanor.showlicense.LicensedProject;

public class LicenseListActivity extends PreferenceActivity {
	/**
	 * Shared by every row's click listener, so the 500 ms debounce spans all rows, not each row
	 * separately.
	 */
	public long lastClickTime = 0L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle extrasBundle = getIntent().getExtras();
		if (extrasBundle != null && extrasBundle.containsKey("theme")) {
			int theme = extrasBundle.getInt("theme");
			// Applied before super.onCreate so the theme takes effect when the window is created.
			setTheme(theme);
		}

		super.onCreate(savedInstanceState);

		Parcelable[] parcelables = extrasBundle == null ? null : (Parcelable[])extrasBundle.get("project");
		if (parcelables == null) {
			finish();
			return;
		}

		// The XML resource is loaded only to obtain a preference screen, which is then emptied so
		// just the generated rows remain.
		addPreferencesFromResource(R.xml.pref_opensource_licenses);

		PreferenceScreen preferenceScreen = getPreferenceScreen();
		preferenceScreen.removeAll();

		for (int i = 0; i < parcelables.length; ++i) {
			// Each element must be a LicensedProject, otherwise the cast throws
			// ClassCastException.
			final LicensedProject licensedProject = (LicensedProject)parcelables[i];
			Preference preference = new Preference(this);

			preference.setTitle(licensedProject.name);
			preference.setSummary(licensedProject.license.name);
			preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public final boolean onPreferenceClick(Preference preference) {
					// Example: with lastClickTime 1000 and now 1400, 1500 > 1400 so the click is
					// swallowed; at now 1600 it goes ahead and lastClickTime becomes 1600.
					long now = System.currentTimeMillis();

					// ignore repeated clicks within 500 ms
					if (lastClickTime + 500 > now)
						return true;

					lastClickTime = now;

					// Rows without a URL accept the click but open nothing.
					if (licensedProject != null && licensedProject.url != null) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(licensedProject.url));
						IntentPathUtil.startActivity(LicenseListActivity.this, intent);
					}
					return false;
				}
			});
			preferenceScreen.addPreference(preference);
		}

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			if (extrasBundle != null && extrasBundle.containsKey("iconid"))
				actionBar.setIcon(extrasBundle.getInt("iconid"));
		}

		getListView().setSelector(R.drawable.actionbar_item_bg);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The menu item id doubles as the result code the caller receives.
			setResult(android.R.id.home);
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
