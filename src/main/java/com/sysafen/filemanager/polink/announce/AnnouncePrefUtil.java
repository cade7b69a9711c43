package com.sysafen.filemanager.polink.announce;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/** What the app's announcements remember (which were shown, which not to show again). */
public class AnnouncePrefUtil {
    private static final String PREF = PreferencesUtil.PREF_NAME.ANNOUNCE_PREF;

    public static void removeAllPreferences(Context context) {
        PreferencesUtil.removeAllPreferences(context, PREF);
    }
}
