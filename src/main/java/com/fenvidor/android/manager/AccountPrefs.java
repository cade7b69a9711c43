package com.fenvidor.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The file manager's settings: the last cloud, the download folder and the delete confirmation. */
public final class AccountPrefs {
    public final SharedPreferences preferences;

    private AccountPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static AccountPrefs getInstance(Context context) {
        return new AccountPrefs(context);
    }

    /** Whether the user went to an online service: lists then ask before they forget files. */
    public boolean isLoggedIn() {
        return !preferences.getString("last_accessed_cloud_tag", "").isEmpty();
    }

    public boolean isDeleteConfirmEnabled() {
        return preferences.getBoolean("delete_confirm", true);
    }
}
