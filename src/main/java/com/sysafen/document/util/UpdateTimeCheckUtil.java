package com.sysafen.document.util;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/** When the launcher last checked for an update, notices and app data; it checks once a day. */
public class UpdateTimeCheckUtil {
    private static final String PREF = "UPDATE_TIME_CHECK_PREF";
    private static final String KEY_LAST_CHECK = "KEY_LAST_CHECK_TIME";
    private static final long CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    public static boolean isUpdateTime(Context context) {
        long last = PreferencesUtil.getAppPreferencesLong(context, PREF, KEY_LAST_CHECK, 0L);
        long now = System.currentTimeMillis();
        return now < last || now - last >= CHECK_INTERVAL;
    }

    public static void setUpdateCheckTime(Context context, long time) {
        PreferencesUtil.setAppPreferencesLong(context, PREF, KEY_LAST_CHECK, time);
    }
}
