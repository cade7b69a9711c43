package com.privenex.common.polink;

import android.util.SparseArray;

/**
 * The limits of each service level (storage, devices), kept as the account server answered them.
 * The server client holds no session, so the request gets no answer and no level has limits: the
 * screens then show their own defaults.
 */
public class PoLinkBMInfo {
    private static final PoLinkBMInfo sInstance = new PoLinkBMInfo();
    private final SparseArray<PoLinkBMInfoData.BMInfo> mInfo = new SparseArray<>();

    public static PoLinkBMInfo getInstance() {
        return sInstance;
    }

    public void requestBMInfoData() {
    }

    /** The limits of a level, or null when the server gave none. */
    public PoLinkBMInfoData.BMInfo getBMInfo(int level) {
        return mInfo.get(level);
    }
}
