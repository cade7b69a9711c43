package com.privenex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the receiver of the app's push service, which is not rebuilt: no service sends to
 * it, but a push broadcast that reaches it goes to its listener.
 */
public class PoLinkHttpPushReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH = "com.privenex.push.ACTION_PUSH";

    public interface PoLinkHttpPushReceiverListener {
        void onPoLinkPushReceived(PoLinkHttpPushData receivedPushData);
    }

    private PoLinkHttpPushReceiverListener mListener;

    public IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_PUSH);
    }

    public void setReceiveListener(PoLinkHttpPushReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) mListener.onPoLinkPushReceived(PoLinkHttpPushData.fromExtras(intent.getExtras()));
    }
}
