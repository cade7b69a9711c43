/*
 * Runnable that writes the collected file properties into the activity's preference screen. It
 * reads the activity's private state through FilePropertiesActivity's static accessors. When
 * propertyGroups is null, which onDestroy causes, the first part does nothing. One of three
 * branches runs: custom properties replace the screen, custom properties are appended to it, or
 * the fixed preferences get their summaries from propertyValues keys 0 to 5. Extended properties
 * are then appended whenever both they and propertyGroups are non-null. Key 6, the type label, is
 * not read here.
 */
package com.fenvidor.android.common.activity;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.HashMap;

final class FilePropertiesActivity$2
  implements Runnable
{
  public final FilePropertiesActivity activity;
  
  public FilePropertiesActivity$2(FilePropertiesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    PreferenceScreen preferenceScreen = activity.getPreferenceScreen();
    HashMap<String, ArrayList<PropertyItem>> groups = activity.propertyGroups;
    if (groups != null) {
      // A custom list takes over the whole screen only when customLoaded is set; removeAll first
      // drops the fixed preferences that came from pref_file_properties.
      if ((FilePropertiesActivity.getCustomProperties(activity) != null) && (FilePropertiesActivity.isCustomLoaded(activity)))
      {
        preferenceScreen.removeAll();
        activity.propertyGroups.get("basic");
        int i = 0;
        while (i < FilePropertiesActivity.getCustomProperties(activity).size())
        {
          // Each item becomes a plain Preference with its title and summary; summary is cast to
          // String, so a value of any other type throws ClassCastException.
          PropertyItem item = (PropertyItem)FilePropertiesActivity.getCustomProperties(activity).get(i);
          Preference preference = new Preference(FilePropertiesActivity.getSelf(activity));
          preference.setTitle(item.title);
          preference.setSummary((String)item.summary);
          preferenceScreen.addPreference(preference);
          i += 1;
        }
      }
      else if ((FilePropertiesActivity.getCustomProperties(activity) != null) && (FilePropertiesActivity.isDrmReady(activity)))
      {
        activity.propertyGroups.get("basic");
        int i = 0;
        while (i < FilePropertiesActivity.getCustomProperties(activity).size())
        {
          PropertyItem item = (PropertyItem)FilePropertiesActivity.getCustomProperties(activity).get(i);
          Preference preference = new Preference(FilePropertiesActivity.getSelf(activity));
          preference.setTitle(item.title);
          preference.setSummary((String)item.summary);
          preferenceScreen.addPreference(preference);
          i += 1;
        }
      }
      else
      {
        // A summary is replaced only when its key holds a non-null value. initFileProperties
        // stores "" for keys 4 and 5, so those summaries become empty. A board file never gets key
        // 1, so pref_location keeps its default summary.
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(0)) != null) {
          activity.findPreference("pref_title").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(0)));
        }
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(1)) != null) {
          activity.findPreference("pref_location").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(1)));
        }
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(2)) != null) {
          activity.findPreference("pref_size").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(2)));
        }
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(3)) != null) {
          activity.findPreference("pref_lastmodified").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(3)));
        }
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(4)) != null) {
          activity.findPreference("pref_author").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(4)));
        }
        if (FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(5)) != null) {
          activity.findPreference("pref_lastmodifiedby").setSummary((CharSequence)FilePropertiesActivity.getPropertyValues(activity).get(Integer.valueOf(5)));
        }
      }
    }
    // Extended items always go after whatever the branches above left on the screen.
    if ((FilePropertiesActivity.getExtendedProperties(activity) != null) && (activity.propertyGroups != null))
    {
      activity.propertyGroups.get("extended");
      int j = 0;
      while (j < FilePropertiesActivity.getExtendedProperties(activity).size())
      {
        PropertyItem item = (PropertyItem)FilePropertiesActivity.getExtendedProperties(activity).get(j);
        Preference preference = new Preference(FilePropertiesActivity.getSelf(activity));
        preference.setTitle(item.title);
        preference.setSummary((String)item.summary);
        preferenceScreen.addPreference(preference);
        j += 1;
      }
    }
  }
}
