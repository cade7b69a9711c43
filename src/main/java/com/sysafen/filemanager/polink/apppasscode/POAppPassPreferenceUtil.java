/*
 * Keeps the app passcode and whether it is switched on, in the preferences named LOCK_PREFERENCE,
 * under one key for each value.
 */
package com.sysafen.filemanager.polink.apppasscode;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/**
 * Stores the app passcode and whether it is switched on.
 */
public class POAppPassPreferenceUtil {
    static final String PREF = "LOCK_PREFERENCE";
    static final String KEY_PASSCODE = "KEY_PASSCODE";
    static final String KEY_SETTING = "KEY_APPPASSCODE_SETTING";

    public static String getPasscodePreferences(Context context) {
        return PreferencesUtil.getAppPreferencesString(context, PREF, KEY_PASSCODE);
    }

    public static void setPasscodePreferences(Context context, String passcode) {
        PreferencesUtil.setAppPreferencesString(context, PREF, KEY_PASSCODE, passcode);
    }

    public static boolean getAppPasscodeSetting(Context context) {
        // Until it is set, the switch reads false, so the passcode stays off.
        return PreferencesUtil.getAppPreferencesBool(context, PREF, KEY_SETTING, false);
    }

    public static void setAppPasscodeSetting(Context context, boolean on) {
        PreferencesUtil.setAppPreferencesBool(context, PREF, KEY_SETTING, on);
    }

    public static void removeAllPreference(Context context) {
        // Clears every key in the PREF preferences file. apply writes to disk in the background
        // and does not report failure.
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
