package com.privenex.util;

import android.content.Context;

/** What the invitations to the account's services remember (which were shown, when). */
public class POSInducePreferencesUtil {
    private static final String PREF = "POS_INDUCE_pref";

    public static void removePOSInducePreference(Context context) {
        PreferencesUtil.removeAllPreferences(context, PREF);
    }
}
