/*
 * Reacts to account-wide events by attaching one push listener and one usage-info listener to
 * shared singletons. initialize creates and registers both listeners, and terminate unregisters
 * the same instances, so the two calls must be paired in that order. The push listener dispatches
 * on pushType to drive syncs, toasts, notice badge and billing handling, storing a PDF conversion
 * result, or a user info refresh. The usage listener clears some stored UI state when the usage
 * reset time changes.
 */
package com.sysafen.filemanager.polink;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinesis.log.PoKinesisLogUtil;
import com.privenex.common.polink.PoLinkUsageInfoData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingListener;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;

import java.util.List;

public class PoLinkGlobalStatusChangeHandler {

	/**
	 * Used for preference access and for starting the billing service. It is kept for the
	 * handler's whole lifetime.
	 */
	private Context mContext;

	private PoLinkPushListener mPoLinkPushListener;
	private PoLinkUsageInfoChangedListener mPoLinkUsageInfoChangedListener;

	public PoLinkGlobalStatusChangeHandler(Context context) {
		mContext = context;
	}

	/**
	 * terminate removes exactly the instances stored in these fields. They stay null until this
	 * runs, and replacing them between initialize and terminate would leave the older listeners
	 * registered.
	 */
	public void initialize() {
		mPoLinkPushListener = new PoLinkPushListener();
		mPoLinkUsageInfoChangedListener = new PoLinkUsageInfoChangedListener();

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPoLinkPushListener);
		PoLinkUserInfo.getInstance().addLinkUsageInfoListener(mPoLinkUsageInfoChangedListener);
	}

	public void terminate() {
		PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPoLinkPushListener);
		PoLinkUserInfo.getInstance().removeLinkUsageInfoListener(mPoLinkUsageInfoChangedListener);
	}

	/**
	 * Reads a static flag kept by PoLinkLifecycleListener. It is used only to decide whether to
	 * show toasts.
	 */
	private boolean isAppForeground() {
		return (PoLinkLifecycleListener.IsAppForeground);
	}

	/**
	 * Handles one push at a time, in order. The first pushType branch that matches wins, and later
	 * branches are never checked for that push.
	 */
	private class PoLinkPushListener implements PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener {

		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData receivedPushData) {
			// Pushes are dropped entirely while no account is logged in.
			if (!PoLinkHttpInterface.getInstance().IHttpAccountIsLogin())
				return;

			// A null pushType must be rejected here because every branch below calls a method on
			// it.
			if (receivedPushData == null || receivedPushData.pushType == null)
				return;

			if (receivedPushData.pushType.equalsIgnoreCase("sync")) {
				Log.d("PoLink", "Push Received : SYNC");
				PoLinkDriveUtil.synchronizePoDrive(CommonContext.getApplicationContext());
			} else if(receivedPushData.pushType.equalsIgnoreCase("share")) {
				Log.d("PoLink", "Push Received : SHARE");
				PoLinkDriveUtil.syncronizeShare(CommonContext.getApplicationContext());

				// Shows a toast only when a message is present and the app is in the foreground.
				// It uses the FM activity as context, unlike the final notice branch.
				if (receivedPushData.msg != null && isAppForeground())
					Toast.makeText(CommonContext.getFmActivity(), receivedPushData.msg, Toast.LENGTH_SHORT).show();
			} else if(receivedPushData.pushType.startsWith("COWORK")) {
				Log.d("PoLink", "Push Received : COWORK");
				PoLinkDriveUtil.syncronizeCowork(CommonContext.getApplicationContext());
			} else if (receivedPushData.pushType.equalsIgnoreCase("recentdocument")) {
				Log.d("PoLink", "Push Received : RECENTDOCUMENT");
				PoLinkDriveUtil.syncronizeRecent(CommonContext.getApplicationContext());
			} else if (receivedPushData.pushType.equalsIgnoreCase("message")) {
				Log.d("PoLink", "Push Received : MESSAGE");
				//auto sync
				if(receivedPushData.sync && !CommonContext.isEditViewerRunning()) {
					PoLinkDriveUtil.synchronizePoDrive(CommonContext.getApplicationContext());
				}
			} else if (receivedPushData.pushType.equalsIgnoreCase("SYNC_UPDATE_STAR")) {
				Log.d("PoLink", "Push Received : SYNC_UPDATE_STAR");
				PoLinkDriveUtil.syncronizeFavorite(CommonContext.getApplicationContext());
			} else if (receivedPushData.pushType.equals("NOTICE") && !TextUtils.isEmpty(receivedPushData.BadgeCount)) {
				Log.d("PoLink", "Push Received : NOTICE");
				String noticeCheck = "";

				// If the consent setting is missing or empty, it becomes "ANNOUNCE_ON" and is
				// saved, so later reads see the same value.
				try {
					noticeCheck = PreferencesUtil.getAppPreferencesString(mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE");
					if (TextUtils.isEmpty(noticeCheck)) {
						noticeCheck = "ANNOUNCE_ON";      //default
						PreferencesUtil.setAppPreferencesString(mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE", "ANNOUNCE_ON");
					}
				} catch (ClassCastException e) {
					// If reading the setting throws ClassCastException, the key is overwritten
					// with the string "ANNOUNCE_ON".
					noticeCheck = "ANNOUNCE_ON";      //default
					PreferencesUtil.setAppPreferencesString(mContext, "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE", "ANNOUNCE_ON");
				}

				// Defaults to "" so the later equalsIgnoreCase calls never run on null.
				String land = receivedPushData.extras != null ? receivedPushData.extras.getString("land","") : "";
				if (!TextUtils.isEmpty(noticeCheck) && noticeCheck.equals("ANNOUNCE_ON")) {
					if (land.equalsIgnoreCase("34")) {
						//공지사항 수신 동의인 경우에만 badgeCount 기록
						if (Build.VERSION.SDK_INT < 26) {
							// BadgeCount must be decimal integer text, since this parseInt is not
							// guarded. API 26 and above send a silent notification instead.
							PoLinkServiceUtil.setLauncherBadgeUpdate(Integer.parseInt(receivedPushData.BadgeCount));
						} else {
							PoLinkServiceUtil.sendSilenceNotification(mContext);
						}
					}
				}

				// Runs only when consent is on, the user is neither Orange type, and land is not
				// "34". As a result, one NOTICE push takes at most one of the badge path and the
				// billing path.
				if (!TextUtils.isEmpty(noticeCheck) && noticeCheck.equals("ANNOUNCE_ON")
						&& !PoLinkUserInfo.getInstance().isOrangeFreeUser() && !PoLinkUserInfo.getInstance().isOrangePremiumUser() && !land.equalsIgnoreCase("34")) {
					Billing billing = Billing.getInstance();
					// The listener chains requests: connecting asks for the stock list, and
					// receiving the stock list asks for the history list. All other callbacks are
					// ignored.
					billing.startBackgroundService(mContext, new BillingListener() {
						@Override
						public void onShowProgress() {
						}
						@Override
						public void onHideProgress() {
						}
						@Override
						public void onError(BillingResult result) {
						}
						@Override
						public void onConnectService() {
							Billing.getInstance().requestStockList();
						}
						@Override
						public void onStockList(List<Product> list) {
							Billing.getInstance().requestHistoryList();
						}
						@Override
						public void onHistoryList(List<Payment> list) {
						}
						@Override
						public void onPurchase(Payment payment) {
						}
						@Override
						public void onRestoreMissingPayment(Payment payment) {
						}
						@Override
						public void onAccountNotExist() {
						}
						@Override
						public void onBlockPurchase(Product product, String s, long l) {
						}
						@Override
						public void onBlockRestore(Payment payment, String s, long l) {
						}
						@Override
						public void onInterceptPurchase(Payment payment) {
						}
						@Override
						public void onInterceptRestoreMissingPayment(Payment payment) {
						}
						@Override
						public void onMissingPaymentList(List<Payment> list, int i) {
						}
						@Override
						public void onMissingPaymentListFailed(BillingResult result) {
						}
					});
					// Connecting is requested only after the listener is installed, so
					// onConnectService has somewhere to go.
					billing.requestConnectService();
				}
			} else if (receivedPushData.pushType.equalsIgnoreCase("VOICEMEMOENDCONVERT")) {
				Log.d("PoLink", "Push Received : VOICEMEMOENDCONVERT");
			} else if(receivedPushData.pushType.equalsIgnoreCase("ENDPDFCONVERT")) {
				Log.d("PoLink", "Push Received : ENDPDFCONVERT");

				int expCount = 0; //0:기본값, 2:성공
				// result is null when there are no extras. "SUCCESS".equalsIgnoreCase(null) is
				// false, which leaves expCount at 0.
				String result = receivedPushData.extras != null ? receivedPushData.extras.getString("result") : null;
				if ("SUCCESS".equalsIgnoreCase(result)) {
					expCount = 2;
				}

				// Written on every conversion-end push, so a failed conversion overwrites an
				// earlier 2 with 0.
				PreferencesUtil.setAppPreferencesInt(mContext, "PDF_TO_OFFICE_PREF", "EXP_COUNT", expCount);

				if (receivedPushData.extras != null) {
					// Logging happens only when extras exist, since it receives the extras bundle.
					PoKinesisLogUtil.recordPdfConversion(receivedPushData.extras);
				}
			} else if(receivedPushData.pushType.equalsIgnoreCase("proserviceend")) {
				Log.d("PoLink", "Push Received : PROSERVICEEND");
				// The user info is re-fetched rather than changed locally.
				PoLinkUserInfo.getInstance().requestUserInfo();
			} else if(receivedPushData.pushType.equalsIgnoreCase("notice")) {
				Log.d("PoLink", "Push Received : NOTICE");

				if (receivedPushData.msg != null && isAppForeground())
					Toast.makeText(CommonContext.getApplicationContext(), receivedPushData.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class PoLinkUsageInfoChangedListener implements PoLinkUserInfo.PoLinkUsageInfoListener {

		@Override
		public void onUsageInfoModified(PoLinkUsageInfoData oldData, PoLinkUsageInfoData newData) {
			// An update with no earlier or no new data is ignored.
			if (oldData == null || newData == null)
				return;

			if (oldData.nextResetTime != newData.nextResetTime) {
				// Drops every entry in the home-card removal store once the reset time changes.
				PreferencesUtil.removeAllPreferences(mContext, "PO_HOME_CARD_REMOVE_PREF");
				//sync stop 알림이 다시 노출될 수 있도록
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
				editor.putBoolean("KeySyncStopUploadNotificationNotShow", false);
				// apply writes asynchronously and does not block the listener thread.
				editor.apply();
			}
		}

		@Override
		public void OnHttpFail(PoHttpRequestData Requester, int nErrorType) {

		}

		@Override
		public void OnHttpGetUsageResult(PoResultUsageData Response) {

		}
	}
}
