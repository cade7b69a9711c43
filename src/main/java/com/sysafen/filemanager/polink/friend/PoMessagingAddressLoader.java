package com.sysafen.filemanager.polink.friend;

import android.content.Context;

import com.privenex.util.PreferencesUtil;

/**
 * Loads the device's address book into the account's share contacts; it remembers whether the
 * contacts were saved in the contact database and when the address book was last synced.
 */
public class PoMessagingAddressLoader {
    private static final String PREF = "PoMessagingAddress_pref";
    private static final String KEY_SAVED_IN_DB = "KEY_CONTACT_SAVED_IN_DB";
    private static final String KEY_SYNC_TIME = "KEY_ADDRESS_SYNC_TIME";

    public static void saveContactInDb(Context context, boolean saved) {
        PreferencesUtil.setAppPreferencesBool(context, PREF, KEY_SAVED_IN_DB, saved);
    }

    public static void clearAddressSyncTime(Context context) {
        PreferencesUtil.removePreferences(context, PREF, KEY_SYNC_TIME);
    }
}
