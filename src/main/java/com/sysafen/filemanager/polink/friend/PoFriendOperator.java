package com.sysafen.filemanager.polink.friend;

import java.util.ArrayList;

/**
 * The account's friends (the people it shares with), as the account server lists them; the list
 * is kept while the account is signed in and dropped when it signs out.
 */
public class PoFriendOperator {
    private static final PoFriendOperator sInstance = new PoFriendOperator();

    private final ArrayList<Object> mFriends = new ArrayList<>();

    public static PoFriendOperator getInstance() {
        return sInstance;
    }

    /** Drops the signed-out account's friends. */
    public void accountLogout() {
        mFriends.clear();
    }
}
