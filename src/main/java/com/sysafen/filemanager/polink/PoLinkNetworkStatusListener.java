/*
 * When connectivity returns while an account is logged in, runs four drive syncs (drive, recent,
 * cowork, favourite) and then requests an upload of usage data.
 */
package com.sysafen.filemanager.polink;

import com.privenex.CommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.usage.IPoUsageManager;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;

public class PoLinkNetworkStatusListener implements NetworkStatusReceiver.NetworkStatusListener {

	@Override
	public void onNetworkStatusChangeReceived(boolean isConnected, int networkType, int networkSubType) {
		// Disconnect events and logged-out states do nothing. The network type and subtype are not
		// used.
		if (isConnected && PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()) {
			PoLinkDriveUtil.synchronizePoDrive(CommonContext.getApplicationContext());
			PoLinkDriveUtil.syncronizeRecent(CommonContext.getApplicationContext());
			PoLinkDriveUtil.syncronizeCowork(CommonContext.getApplicationContext());
			PoLinkDriveUtil.syncronizeFavorite(CommonContext.getApplicationContext());

			IPoUsageManager.getInstance().requestUploadUsageData();
		}
	}
}
