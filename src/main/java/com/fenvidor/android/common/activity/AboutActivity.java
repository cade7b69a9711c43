/*
 * Shows the about screen as a preference list loaded from a resource, then trims it. Intent extras
 * may set the theme, the action bar icon and a title built from a given string resource. Several
 * entries are always removed. The open-source license entry opens a license activity. The contact
 * entry either opens an email composer filled with device and app details or is removed in SDK
 * mode. Pressing home, or getting that code back from a child activity, sets android.R.id.home as
 * this activity's result.
 */
package com.fenvidor.android.common.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.WindowManager;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.app.LordedorActivity;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.IntentPathUtil;

public class AboutActivity extends PreferenceActivity
{
  private final long delayMillis = 500L;
  private long lastClickTime = 0L;
  /**
   * Resource ids taken from the extras; -1 means none was given.
   */
  private int themeResId = -1;
  private int iconResId = -1;
  private PreferenceActivity activity;

  /**
   * Static accessor for the activity field, which onCreate sets to the instance itself.
   */
  public static PreferenceActivity getActivity(AboutActivity aboutActivity)
  {
    return aboutActivity.activity;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The code is passed back so this activity's caller also sees a return via the home button.
    if (resultCode == android.R.id.home)
      setResult(resultCode);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("theme"))) {
      int resId = extras.getInt("theme");
      // setTheme has to run before super.onCreate for the theme to apply to the views created
      // there.
      setTheme(resId);
      this.themeResId = resId;
    }
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    if ((extras != null) && (extras.containsKey("iconid"))) {
      int resId = extras.getInt("iconid");
      actionBar.setIcon(resId);
      this.iconResId = resId;
    }
    if ((extras != null) && (extras.containsKey("title"))) {
      int resId = extras.getInt("title");
      // The title resource is inserted into the about_title format string.
      actionBar.setTitle(getResources().getString(R.string.about_title, new Object[] { getResources().getString(resId) }));
    }
    activity = this;
    addPreferencesFromResource(R.xml.pref_about);

    Preference preference = findPreference("pref_build_num");
    preference.setSummary(AppInfoUtils.getBuildNumber(this));

    PreferenceScreen screen = getPreferenceScreen();
    preference = screen.findPreference("pref_license");
    // The plain license entry is dropped; only the open-source license entry stays.
    screen.removePreference(preference);
    Preference licenseEntry = findPreference("pref_opensource_license");
    licenseEntry.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
    {
      public final boolean onPreferenceClick(Preference pref)
      {
        Intent intent = IntentPathUtil.createLicenseIntent(AboutActivity.this);
        IntentPathUtil.startLicenseActivity(AboutActivity.this, intent);
        return true;
      }
    });
    if (LordedorActivity.mSDKMode)
    {
      screen = getPreferenceScreen();
      preference = screen.findPreference("pref_contact_us");
      screen.removePreference(preference);
    }
    else {
      findPreference("pref_contact_us").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
      {
        public final boolean onPreferenceClick(Preference pref) {
          Intent intent = new Intent(Intent.ACTION_SENDTO, 
                  Uri.parse(getString(R.string.cs_mail_address)));
          // If building the text throws, for example when the package info cannot be read, content
          // stays null and the mail opens with that extra set to null.
          String content = null;
          try
          {
            // The body holds the title, blank lines for the user's message, the message label, the
            // Android release, the device model and the app version name.
            String mailText = getString(R.string.cs_mail_title) + 
                    "\n\n\n\n\n" + getString(R.string.cs_mail_message) + 
                    "\n\n" + getString(R.string.cs_mail_android_version) + 
                    Build.VERSION.RELEASE + "\n" + getString(R.string.cs_mail_platform) + 
                    Build.MODEL + "\n" + getString(R.string.cs_mail_app_version) + 
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            content = mailText;
          }
          catch (Exception e) {
            e.printStackTrace();
          }
          intent.putExtra(Intent.EXTRA_TEXT, content);
          startActivity(intent);
          return true;
        }
      });
    }

    // These entries are removed whatever the extras or the SDK mode.
    PreferenceScreen preferenceScreen = getPreferenceScreen();
    Preference entry = preferenceScreen.findPreference("pref_about");
    preferenceScreen.removePreference(entry);
    entry = preferenceScreen.findPreference("pref_support");
    preferenceScreen.removePreference(entry);
    entry = preferenceScreen.findPreference("pref_terms");
    preferenceScreen.removePreference(entry);
    entry = preferenceScreen.findPreference("pref_privacy");
    preferenceScreen.removePreference(entry);
    entry = preferenceScreen.findPreference("pref_ack");
    preferenceScreen.removePreference(entry);
    getListView().setSelector(R.drawable.actionbar_item_bg);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home) {
      // The result code android.R.id.home tells the caller the user left through the home button,
      // the same code that onActivityResult passes on.
      setResult(android.R.id.home);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
