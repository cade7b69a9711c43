/*
 * Starts POLinkScannerService whenever a broadcast with the expected action arrives; other actions
 * are ignored.
 */
package com.sysafen.document.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class POLinkScannerBroadCastReceiver extends BroadcastReceiver {

    private final String ACTION_RECEIVER = "com.sysafen.document.scanner.receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant lets a null action fall through without throwing.
        if (ACTION_RECEIVER.equals(intent.getAction())) {
            context.startService(new Intent(context, POLinkScannerService.class));
        }
    }
}
