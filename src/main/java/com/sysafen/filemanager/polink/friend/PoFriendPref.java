package com.sysafen.filemanager.polink.friend;

import android.content.Context;

/**
 * The contacts' state kept on the device: the friend found by a search and being added.
 */
public class PoFriendPref {
    private static final String PREF_NAME = "PoFriendPref";
    private static final String KEY_SEARCH_ADD_FRIEND = "SEARCH_ADD_FRIEND";

    /** Forgets the friend found by a search, once the add is over or another page shows. */
    public static void removeSearchAddFriend(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(KEY_SEARCH_ADD_FRIEND).apply();
    }
}
