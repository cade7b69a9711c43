package com.privenex.googleservice.chromecast;

import android.content.Context;

/**
 * The consumer of a screen that controls the cast: when the receiver's document application
 * stops, the screen's session is ended too, so that the screen hears onDisconnected.
 */
public abstract class UiDataCastConsumer extends PoDataCastConsumer {
    protected final Context mContext;
    protected final PoChromeCastManager mCastManager;

    public UiDataCastConsumer(Context context, PoChromeCastManager castManager) {
        mContext = context;
        mCastManager = castManager;
    }

    @Override
    public void onApplicationDisconnected(int errorCode) {
        mCastManager.disconnect();
    }
}
