package com.privenex.push;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push service's dispatcher: passes each push on to every listener added.
 */
public class PoLinkHttpPushDispatcher implements PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener {
    private final List<PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener> mListeners = new ArrayList<>();

    public void addListener(PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onPoLinkPushReceived(PoLinkHttpPushData data) {
        for (PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener l : new ArrayList<>(mListeners)) l.onPoLinkPushReceived(data);
    }
}
