/*
 * A broadcast receiver that starts a drive sync when an account is logged in and the HTTP layer is
 * not in management status.
 */
package com.sysafen.filemanager.polink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;

public class PoLinkServiceStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent and its action are never checked, so any broadcast delivered here can trigger
        // the sync.
        if (!PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() && PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()) {
            PoLinkDriveUtil.synchronizePoDrive(context);
        }
    }
}
