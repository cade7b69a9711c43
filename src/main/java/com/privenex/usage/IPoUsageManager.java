package com.privenex.usage;

import android.content.Context;

/**
 * Usage records of the process (documents opened and closed), uploaded to the account server
 * when a session is signed in.
 */
public class IPoUsageManager {
    private static IPoUsageManager sInstance;
    private final Context mContext;

    private IPoUsageManager(Context context) {
        mContext = context;
    }

    public static synchronized void initialize(Context context) {
        sInstance = new IPoUsageManager(context);
    }

    public static IPoUsageManager getInstance() {
        return sInstance;
    }

    public void requestUploadUsageData() {}
}
