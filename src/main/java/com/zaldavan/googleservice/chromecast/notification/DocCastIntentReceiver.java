/*
 * Handles the broadcasts sent by the cast notification's buttons, working through the shared cast
 * manager singleton. A stop action disconnects the manager. If no manager instance exists, or
 * disconnecting throws, the stop action is forwarded to a service in this package instead. Each
 * move action asks the manager to scroll the cast document by 40 units along one axis.
 */
package com.zaldavan.googleservice.chromecast.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.sample.castcompanionlibrary.utils.LogUtils;
import com.privenex.googleservice.chromecast.PoChromeCastManager;

public class DocCastIntentReceiver extends BroadcastReceiver {
	private static final String TAG = LogUtils
			.makeLogTag(DocCastIntentReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		PoChromeCastManager pooCastService = PoChromeCastManager
				.getInstance();

		String action = intent.getAction();
		// Intents without an action cannot match any branch, so they are ignored.
		if (action == null)
			return;
		
		if (action
				.equals("com.zaldavan.googleservice.chromecast.action.ACTION_STOP")) {
			try {
				if (pooCastService != null) {
					pooCastService.disconnect();
				} else {
					startService(context,
							"com.zaldavan.googleservice.chromecast.action.ACTION_STOP");
				}
			} catch (Exception e) {
				// Any failure while disconnecting falls back to letting the service handle the
				// stop itself.
				startService(context,
						"com.zaldavan.googleservice.chromecast.action.ACTION_STOP");
			}
		} else if (action
				.equals("com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_UP")) {
			// Offsets are (dx, dy), so up is (0, -40) and down is (0, 40), while left and right
			// change only dx.
			pooCastService.requestDynamicScroll(0, -40);
		} else if (action
				.equals("com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_LEFT")) {
			pooCastService.requestDynamicScroll(-40, 0);
		} else if (action
				.equals("com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_RIGHT")) {
			pooCastService.requestDynamicScroll(40, 0);
		} else if (action
				.equals("com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_DOWN")) {
			pooCastService.requestDynamicScroll(0, 40);
		}
	}

	private void startService(Context context, String action) {
		Intent intent = new Intent(action);
		// Setting the package makes the service intent explicit. Newer Android versions reject
		// implicit intents passed to startService.
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}
}
