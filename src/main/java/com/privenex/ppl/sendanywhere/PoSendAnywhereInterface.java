package com.privenex.ppl.sendanywhere;

import android.content.Context;
import android.net.Uri;

/**
 * The file-transfer operations behind PplSendAnywhere, and the one implementation in use.
 */
abstract class PoSendAnywhereInterface {
    static final PoSendAnywhereInterface INSTANCE = new PoSendAnywhere();

    abstract void init(Context context);

    abstract void receive(Context context, int receiveType, boolean summonTask);

    abstract void send(Context context, Uri[] uris, int servertype, boolean summonTask);

    abstract void shutdown();
}
