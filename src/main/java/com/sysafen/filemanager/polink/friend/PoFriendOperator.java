package com.sysafen.filemanager.polink.friend;

import java.util.ArrayList;

/**
 * The account's friends (the people it shares with), as the account server lists them; the list
 * is kept while the account is signed in and dropped when it signs out.
 */
public class PoFriendOperator {
    private static final PoFriendOperator sInstance = new PoFriendOperator();

    /** Hears a friend request: its start, its end, and a friend added. */
    public interface PoFriendOperatorCallback {
        void onFriendEventStart(int requestType);
        void onFriendEventFinish();
        void onFriendAdd();
    }

    /** The request type of adding a friend by mail address. */
    public static final int REQUEST_ADD_FRIEND = 1;

    private final ArrayList<Object> mFriends = new ArrayList<>();
    private final ArrayList<PoFriendOperatorCallback> mCallbacks = new ArrayList<>();

    public void addPoFriendOperatorCallback(PoFriendOperatorCallback callback) {
        if (!mCallbacks.contains(callback))
            mCallbacks.add(callback);
    }

    public void removePoFriendOperatorCallback(PoFriendOperatorCallback callback) {
        mCallbacks.remove(callback);
    }

    /** The friends known now. */
    public ArrayList<Object> loadFriendList() {
        return new ArrayList<>(mFriends);
    }

    /**
     * Asks the account server to add the person of the mail address as a friend. No one is signed
     * in to the server, which is not rebuilt: the request ends with no friend added.
     */
    public void requestAddFriendByEmail(String email) {
        for (PoFriendOperatorCallback callback : new ArrayList<>(mCallbacks))
            callback.onFriendEventStart(REQUEST_ADD_FRIEND);
        for (PoFriendOperatorCallback callback : new ArrayList<>(mCallbacks))
            callback.onFriendEventFinish();
    }

    public static PoFriendOperator getInstance() {
        return sInstance;
    }

    /** Drops the signed-out account's friends. */
    public void accountLogout() {
        mFriends.clear();
    }
}
