package com.sysafen.document.search.db;

import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The search's data of the signed-in account: the files shared with it, which a search looks
 * through beside the drive. Cleared when the account signs out.
 */
public class PoLinkSearchManager {

    private static PoLinkSearchManager sInstance;

    private final ArrayList<FmFileItem> mSharedFileItems = new ArrayList<>();

    public static synchronized PoLinkSearchManager getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkSearchManager();
        return sInstance;
    }

    public synchronized int getSharedFileItemCount() {
        return mSharedFileItems.size();
    }

    public synchronized void resetSearchData() {
        mSharedFileItems.clear();
    }
}
