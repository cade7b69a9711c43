/*
 * Keeps a notification for an active cast session that shows the cast document, the device name,
 * and buttons for scrolling and stopping. onCreate registers a consumer with the shared cast
 * manager. Messages in its namespace that announce a newly loaded file rebuild the notification,
 * status changes rebuild it or drop foreground, and disconnects remove it and stop the service.
 * onStartCommand accepts change-document, stop and visibility actions. Every startForeground call
 * is gated on mVisible, so the notification appears only after a visibility intent sets it true,
 * and build() stores the notification in mNotification for all these paths.
 */
package com.zaldavan.googleservice.chromecast.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.google.android.gms.cast.CastDevice;
import com.google.sample.castcompanionlibrary.cast.exceptions.CastException;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.sample.castcompanionlibrary.utils.LogUtils;
import com.sysafen.filemanager.FmFileIcon;
import com.sysafen.filemanager.FmFileTypeMap;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.notification.NotiFactory;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastManager;
import com.privenex.googleservice.chromecast.PoDataCastConsumer;
import com.privenex.util.DeviceUtil;

public class DocCastNotificationService extends Service {

	private static final String TAG = LogUtils
			.makeLogTag(DocCastNotificationService.class);

	public static final String ACTION_LAUNCH_CHOMRE_CAST = "com.zaldavan.googleservice.chromecast.notification.ACTION_LAUNCH_CHOMRE_CAST";
	/**
	 * The same ID is used by startForeground and by cancel, so both act on one notification.
	 */
	private static int NOTIFICATION_ID = 0x1000;

	/**
	 * Computed once in the constructor and used by build() to decide whether the button intents
	 * are attached.
	 */
	boolean mIsIcsOrAbove;
	private Notification mNotification;
	private PoChromeCastManager mCastManager;
	private PoDataCastConsumer mConsumer;
	private BroadcastReceiver mBroadcastReceiver;

	private PoChromeCastData mCastData;
	private int mStatus;
	/**
	 * Changed only by visibility intents and false until the first one arrives.
	 */
	private boolean mVisible;

	private Class<?> mTargetActivity;

	public DocCastNotificationService() {
		super();
		mIsIcsOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		mBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		registerReceiver(mBroadcastReceiver, filter);

		mCastManager = PoChromeCastManager.getInstance();
		mCastManager.getDataCastManager(this);
		// stopSelf does not return early, so the rest of onCreate still runs. onDestroy later
		// removes the consumer registered below.
		if (!mCastManager.isConnected())
			stopSelf();

		mConsumer = new PoDataCastConsumer() {

			@Override
			public void onApplicationDisconnected(int errorCode) {
				stopSelf();
			}

			@Override
			public void onDisconnected() {
				super.onDisconnected();
				removeNotification();
				stopSelf();
			}

			@Override
			public void onApplicationStatusChanged(String appStatus) {
				if (appStatus == null)
					return;

				// The status comes from the manager rather than from the appStatus text, so any
				// non-null status string triggers a refresh.
				int status = mCastManager.getDocCastStatus();
				onRemoteMediaPlayerStatusUpdated(status);
			}

			@Override
			public void onMessageReceived(CastDevice castDevice,
					String namespace, String messageString) {
				// Ignore messages from other namespaces
				if (!namespace.equals("urn:x-cast:polarisoffice.com.pochromecast"))
					return;

				// The file name follows the marker. For example,
				// "iframesetting_newlyloaded_report.docx" yields "report.docx".
				if (messageString
						.contains("iframesetting_newlyloaded_")) {
					String filename = messageString
							.replace("iframesetting_newlyloaded_",
									"");
					// This fixed text clears the notification instead of naming a file.
					if (filename
							.equals("Polaris Office Chromecast Ready")) {
						removeNotification();
					} else {
						mCastData = new PoChromeCastData();
						mCastData.fileName = filename;

						// The extension is mapped to a file type and then to a doctype, which is
						// stored with the name.
						String fileExt = FmFileUtil
								.getFileExtString(mCastData.fileName);
						mCastData.doctype = FmFileUtil
								.convertFileType(FmFileTypeMap
										.getFileType(fileExt));
						if (mCastData != null) {
							try {
								build(mCastData);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The notification is rebuilt either way, but it is promoted to
							// foreground only while visible.
							if (mVisible && mNotification != null)
								startForeground(NOTIFICATION_ID, mNotification);
						}
					}
				}
			}
		};
		mCastManager.addDataCastConsumer(mConsumer);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.zaldavan.googleservice.chromecast.action.ACTION_CHANGEDOC".equals(action)) {
				// The change-document intent carries the data as a parcelable "castdata" extra. If
				// that extra is null, the previous data and notification are left untouched.
				mCastData = intent
						.getParcelableExtra("castdata");
				if (mCastData != null) {
					try {
						build(mCastData);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (mVisible && mNotification != null)
						startForeground(NOTIFICATION_ID, mNotification);
				}
			} else if ("com.zaldavan.googleservice.chromecast.action.ACTION_STOP"
					.equals(action)) {
				stopApplication();
			} else if ("com.zaldavan.googleservice.chromecast.action.ACTION_VISIBILITY"
					.equals(action)) {
				// A missing extra counts as false, so stopForeground(true) also removes the
				// notification.
				mVisible = intent.getBooleanExtra(
						"visible", false);
				if (mVisible && mNotification != null) {
					startForeground(NOTIFICATION_ID, mNotification);
				} else
					stopForeground(true);
			}
		}
		// If the process is killed, the last intent is delivered again, which restores the
		// document or visibility it carried.
		return Service.START_REDELIVER_INTENT;
	}

	private void removeNotification() {
		NotificationManager nm = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_ID);
	}

	private void onRemoteMediaPlayerStatusUpdated(int status) {
		mStatus = status;
		// Status 1000 rebuilds from the last mCastData, which uses the default title when that is
		// null. Status 100 only drops foreground, and other values are just recorded.
		if (status == 1000) {
			try {
				build(mCastData);
				if (mVisible)
					startForeground(NOTIFICATION_ID, mNotification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (status == 100) {
			stopForeground(true);
		}
	}

	@Override
	public void onDestroy() {
		if (mBroadcastReceiver != null)
			unregisterReceiver(mBroadcastReceiver);

		// The manager reference is cleared only when a consumer was registered.
		if (mCastManager != null) {
			if (mConsumer != null) {
				mCastManager.removeDataCastConsumer(mConsumer);
				mCastManager = null;
			}
		}

	}

	private RemoteViews build(PoChromeCastData castData)
			throws CastException, TransientNetworkDisconnectionException,
			NoConnectionException, ClassNotFoundException {
		// Resolved by reflection on the first build and cached. Class.forName throws
		// ClassNotFoundException, which build declares and its callers catch.
		if (mTargetActivity == null) {
			if (DeviceUtil.isTablet(this)) {
				mTargetActivity = Class
						.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastDialogActivity");
			} else {
				mTargetActivity = Class
						.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity");
			}
		}

		// Build PendingIntent for notification content

		String pkgName = this.getApplicationContext().getPackageName();
		// Starts from the app's launcher intent and overrides its action. Tapping the notification
		// opens that activity with the cast data attached.
		Intent msgIntent = this.getPackageManager()
				.getLaunchIntentForPackage(pkgName);
		msgIntent.setAction(ACTION_LAUNCH_CHOMRE_CAST);
		msgIntent.putExtra("castdata", castData);

		// Because of FLAG_UPDATE_CURRENT, a rebuild with request code 0 replaces the extras of the
		// existing PendingIntent, so the latest castdata wins.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		RemoteViews rv = new RemoteViews(getPackageName(),
				R.layout.doccast_custom_notification);

		// The buttons are wired only on Ice Cream Sandwich and above, and older versions get the
		// layout without click actions.
		if (mIsIcsOrAbove)
			addPendingIntents(rv);

		if (castData != null) {
			rv.setImageViewResource(
					R.id.iconView,
					FmFileIcon.getFileResID(FmFileUtil
							.getFileExtFromPath(castData.fileName)));

		}
		// The title falls back to a fixed string when there is no data. Otherwise it is the file
		// name taken from the path with removePoFormatExtension applied.
		rv.setTextViewText(
				R.id.titleView,
				castData == null ? "PolarisOffice" : PoLinkConvertUtils
						.removePoFormatExtension(FmFileUtil
								.getFileName(castData.fileName)));
		rv.setTextViewText(
				R.id.subTitleView,
				this.getResources()
						.getString(R.string.string_connecting_to_device,
								mCastManager.getDeviceName()));

		mNotification = NotiFactory.createChromeCastNotification(this, rv,
				contentIntent);
		// Assigning contentView makes the notification use this custom layout.
		mNotification.contentView = rv;

		return rv;
	}

	private void addPendingIntents(RemoteViews rv) {
		Intent moveUp = new Intent(
				"com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_UP");
		moveUp.setPackage(getPackageName());
		// Every button uses request code 0, but the actions differ, so each one gets its own
		// PendingIntent rather than overwriting another.
		PendingIntent moveUpPI = PendingIntent.getBroadcast(this, 0, moveUp, PendingIntent.FLAG_IMMUTABLE);

		Intent moveDown = new Intent(
				"com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_DOWN");
		moveDown.setPackage(getPackageName());
		PendingIntent moveDownPI = PendingIntent.getBroadcast(this, 0,
				moveDown, PendingIntent.FLAG_IMMUTABLE);

		Intent moveLeft = new Intent(
				"com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_LEFT");
		moveLeft.setPackage(getPackageName());
		PendingIntent moveLeftPI = PendingIntent.getBroadcast(this, 0,
				moveLeft, PendingIntent.FLAG_IMMUTABLE);

		Intent moveRight = new Intent(
				"com.zaldavan.googleservice.chromecast.action.ACTION_MOVE_RIGHT");
		moveRight.setPackage(getPackageName());
		PendingIntent moveRightPI = PendingIntent.getBroadcast(this, 0,
				moveRight, PendingIntent.FLAG_IMMUTABLE);

		// The stop button broadcasts to DocCastIntentReceiver, which disconnects the manager. It
		// does not call stopApplication here.
		Intent remove = new Intent("com.zaldavan.googleservice.chromecast.action.ACTION_STOP");
		remove.setPackage(getPackageName());
		PendingIntent removePI = PendingIntent.getBroadcast(this, 0, remove, PendingIntent.FLAG_IMMUTABLE);

		rv.setOnClickPendingIntent(R.id.moveupView, moveUpPI);
		rv.setOnClickPendingIntent(R.id.movedownView, moveDownPI);
		rv.setOnClickPendingIntent(R.id.moveleftView, moveLeftPI);
		rv.setOnClickPendingIntent(R.id.moverightView, moveRightPI);
		rv.setOnClickPendingIntent(R.id.removeView, removePI);
	}

	private void stopApplication() {
		try {
			mCastManager.disconnect();
		} catch (Exception e) {
			// Already Disconneted.
		}
		// Runs whether or not disconnect threw, so a stop intent always ends the service.
		stopSelf();
	}
}
