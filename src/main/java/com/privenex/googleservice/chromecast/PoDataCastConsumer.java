package com.privenex.googleservice.chromecast;

import com.google.android.gms.cast.CastDevice;

/**
 * Hears the cast session that PoChromeCastManager holds: the receiver's messages, its status and
 * the end of the session. Each call does nothing unless a consumer overrides it.
 */
public abstract class PoDataCastConsumer {

    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    }

    public void onApplicationStatusChanged(String appStatus) {
    }

    public void onApplicationDisconnected(int errorCode) {
    }

    public void onDisconnected() {
    }
}
