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

    /** Records that an editor opened a document; records go up only for a signed-in session. */
    public void sendDocOpened(String editorId, String usageParam) {}

    /** Records that a document was closed. */
    public void sendDocClosed(String usageParam) {}

    /** A new id for an editor session, which its usage records carry. */
    public String generateEditorId(Context context) {
        return java.util.UUID.randomUUID().toString();
    }
}
