package com.fenvidor.android.common.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system settings and asks the activity to set its S Beam files again when they change.
 */
public class SbeamObserver extends ContentObserver {
    private final SbeamCallback callback;
    private final ContentResolver resolver;

    public SbeamObserver(Handler handler, SbeamCallback callback) {
        super(handler);
        this.callback = callback;
        this.resolver = ((Activity) callback).getContentResolver();
    }

    public void register() {
        resolver.registerContentObserver(Settings.Global.CONTENT_URI, true, this);
    }

    public void unregister() {
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        callback.setSBeamUris();
    }
}
