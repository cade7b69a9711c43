/*
 * Keeps at most one platform media session for the cast document. Registering releases any earlier
 * session before opening one titled with the document's file name, and unregistering deactivates
 * and releases it.
 */
package com.privenex.googleservice.chromecast.lockscreen;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.sysafen.filemanager.FmFileUtil;

/**
 * The lock screen's control of the cast: a media session titled with the cast document's name,
 * active from register to unregister.
 */
public class DocCastLockScreenManager {
    private final Context mContext;
    private MediaSession mSession;

    public DocCastLockScreenManager(Context context) {
        mContext = context;
    }

    public void registerRemoteControlClient(PoChromeCastData castData) {
        // A null document leaves any current session as it is.
        if (castData == null) return;
        // Releasing first keeps a second register from leaving the earlier session active.
        unregisterRemoteControlClient();
        mSession = new MediaSession(mContext, "DocCast");
        mSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, FmFileUtil.getFileName(castData.fileName))
                .build());
        mSession.setActive(true);
    }

    public void unregisterRemoteControlClient() {
        if (mSession == null) return;
        mSession.setActive(false);
        mSession.release();
        // Clearing the field makes a repeated unregister return at once.
        mSession = null;
    }

}
