package com.sysafen.filemanager.polink.message;

import com.privenex.CommonContext;
import com.privenex.util.PreferencesUtil;

/**
 * When the group list was last brought up to date (server seconds; 0 before the first update).
 */
public class PoLinkMessagePref {
    private static final String PREF = "PoLinkMessagePref";
    private static final String KEY_LAST_GROUP_UPDATED = "LastGroupUpdatedTime";

    public static int getLastGroupUpdatedTime() {
        return PreferencesUtil.getAppPreferencesInt(CommonContext.getApplicationContext(), PREF, KEY_LAST_GROUP_UPDATED, 0);
    }

    public static void setLastGroupUpdatedTime(int time) {
        PreferencesUtil.setAppPreferencesInt(CommonContext.getApplicationContext(), PREF, KEY_LAST_GROUP_UPDATED, time);
    }
}
