package com.sysafen.filemanager.polink.autosync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the automatic upload of a local folder to the drive: whether it is on, the
 * folder, and its progress counts.
 */
public class AutoSyncPreferenceUtil {

    private static final String PREF = "AutoSyncPreference";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static boolean getAppPreferencesBool(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setAppPreferencesBool(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getAppPreferencesString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setAppPreferencesString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removePreferences(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
