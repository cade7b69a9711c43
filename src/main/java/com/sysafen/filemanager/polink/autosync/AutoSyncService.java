package com.sysafen.filemanager.polink.autosync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The automatic upload of the chosen local folder to the drive. The drive belongs to a signed-in
 * account and no one is signed in (the account server's stand-in refuses every request), so there
 * is nothing to upload and the service ends at once.
 */
public class AutoSyncService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
