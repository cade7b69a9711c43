package com.sysafen.filemanager.polink.pref;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/** The account's cloud settings kept on the device; a reset of the account's data removes them. */
public class POCloudPreferencesUtil {
    private static final String PREF = "POCloud_pref";

    public static void removeAllPreferences(Context context) {
        PreferencesUtil.removeAllPreferences(context, PREF);
    }
}
