/*
 * On any broadcast it receives, it synchronizes the drive only when the HTTP interface reports
 * that an account is logged in and that it is not on management status.
 */
package com.sysafen.filemanager.polink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

public class ServiceStatusReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isOnManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
        if (!isOnManagement && PoLinkHttpInterface.getInstance().IHttpAccountIsLogin())
            PoLinkDriveUtil.synchronizePoDrive(context);

    }
}
