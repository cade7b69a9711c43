/*
 * Persists two "do not show again" boolean flags, one for the share guide and one for the
 * group-leave prompt, in one app-private SharedPreferences file. The public getters and setters
 * pass a fixed key to private typed helpers. Each helper opens the file by PREFERENCE_NAME, so all
 * values live in that one file. Writes go through commit, which saves synchronously on the calling
 * thread. A null context is tolerated everywhere: writes are skipped and reads return the default.
 */
package com.sysafen.document.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class MessagingPref {

    /**
     * Key names used inside the preference file; renaming one orphans any flag already saved under
     * the old name.
     */
    public static class KEY {
        public static final String KEY_DO_NOT_SHOW_GROUP_LEAVE = "KEY_DO_NOT_SHOW_GROUP_LEAVE";
        public static final String KEY_DO_NOT_SHOW_SHARE_GUIDE = "KEY_DO_NOT_SHOW_SHARE_GUIDE";
    }

    /**
     * File name shared by every helper; changing it makes previously stored flags unreachable.
     */
    private static final String PREFERENCE_NAME = "POLink_MESSAGING_pref";

    /**
     * Returns false until the flag has been set true, or when context is null, so the guide shows
     * by default.
     */
    public static boolean isShareGuideNotShowAgain(Context context) {
        return MessagingPref.getAppPreferencesBool(context, KEY.KEY_DO_NOT_SHOW_SHARE_GUIDE);
    }
    /**
     * Writes the share-guide flag; passing true suppresses the guide. Nothing is stored when
     * context is null.
     */
    public static void setNotShowShareGuideShow(Context context, boolean enable) {
        MessagingPref.setAppPreferencesBool(context, KEY.KEY_DO_NOT_SHOW_SHARE_GUIDE, enable);
    }

    /**
     * Same default rule as the share-guide getter: false when unset or when context is null.
     */
    public static boolean isGroupLeaveNotShowAgain(Context context) {
        return MessagingPref.getAppPreferencesBool(context, KEY.KEY_DO_NOT_SHOW_GROUP_LEAVE);
    }
    public static void setNotShowGroupLeave(Context context, boolean enable) {
        MessagingPref.setAppPreferencesBool(context, KEY.KEY_DO_NOT_SHOW_GROUP_LEAVE, enable);
    }

    // String Preference
    private static void setAppPreferencesString(Context context, String strKey, String strValue) {
        if (context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(strKey, strValue);
        // commit writes synchronously and returns whether it succeeded; that result is discarded
        // here.
        editor.commit();
    }

    // int Preference
    private static void setAppPreferencesInt(Context context, String strKey, int value) {
        if (context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(strKey, value);
        editor.commit();
    }

    // Long Preference
    private static void setAppPreferencesLong(Context context, String strKey, long lValue) {
        if (context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(strKey, lValue);
        editor.commit();
    }

    // boolean Preference
    private static void setAppPreferencesBool(Context context, String strKey, boolean bValue) {
        if (context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(strKey, bValue);
        editor.commit();
    }

    // String Preference
    private static String getAppPreferencesString(Context context, String strKey) {
        // Unset keys and a null context both read as the empty string.
        if (context == null)
            return "";

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getString(strKey, "");
    }

    // int Preference
    private static int getAppPreferencesInt(Context context, String strKey) {
        if (context == null)
            return 0;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getInt(strKey, 0);
    }

    // int Preference ( Default Value special )
    private static int getAppPreferencesInt(Context context, String strKey, int nDefaultValue) {
        // A null context returns the caller's default, the same as a missing key; for example, -1
        // tells an unset key from a stored 0.
        if (context == null)
            return nDefaultValue;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getInt(strKey, nDefaultValue);
    }


    // Long Preference ( Default Value Special )
    private static long getAppPreferencesLong(Context context, String strKey, long defaultValue) {
        if (context == null)
            return defaultValue;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getLong(strKey, defaultValue);
    }

    // boolean Preference
    private static boolean getAppPreferencesBool(Context context, String strKey) {
        if (context == null)
            return false;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(strKey, false);
    }

    private static void removePreferences(Context context, String strKey) {
        if (context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes a single key; a later read returns the getter's default.
        editor.remove(strKey);
        editor.commit();
    }

    public static void removeAllPreferences(Context context) {
        if (context == null)
            return;
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // clear wipes every key in this file, resetting both flags so both prompts show again.
        editor.clear();
        editor.commit();
    }
}
