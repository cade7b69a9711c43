package com.privenex.common.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import com.privenex.link.R;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.ActLauncher;
import com.sysafen.filemanager.FmFileDefine;

/**
 * Builds the app's notifications. Every builder except createSilenceNotification starts from
 * createNotificationBuilder, so they share its channel, app-name title and icons.
 */
public class NotiFactory {
	
	private static int DEFAULT_CONTENT_TITLE = R.string.app_name;
	private static int DEFAULT_LARGE_ICON = com.officedocument.word.docx.document.viewer.R.drawable.ico_notification_logo;
	private static int DEFAULT_SMALL_ICON = com.officedocument.word.docx.document.viewer.R.drawable.ico_indicator_logo;
	/**
	 * Accent tint, applied only on Lollipop and later, where the small icon is drawn as a plain
	 * silhouette.
	 */
	private static int DEFAULT_COLOR = Color.rgb(60, 125, 240);
	
	private static long DEFAULT_VIBRATION[] = new long[]{200,300,100};	// 200ms 대기 => 300ms 진동 => 100ms 대기
	private static int DEFAULT_LIGHT_ON_MS = 400;	//LED color 표시 시간
	/**
	 * 400 ms on plus 100 ms off gives a 500 ms LED blink cycle.
	 */
	private static int DEFAULT_LIGHT_OFF_MS = 100;	//다음  LED color 표시 까지 대기 시간
	
	private String DEFAULT_NOTIFIACTION_PICTURE_PATH = FmFileDefine.PO_LINK_NOTIFICATION_PATH;
	
	public static Notification createMessageNotification( Context context, String contentTitle, String contentText, String tickerText, int bageCount, PendingIntent contentIntent ) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		// The given title replaces the app-name default, and BigTextStyle shows the full text
		// under the same title when expanded. This is the only builder whose LED colour comes from
		// a resource; the others use Color.BLUE. PRIORITY_MAX drives heads-up only before Android
		// 8.0; from then on the channel importance decides.
		builder.setContentTitle(contentTitle)
		.setContentText(contentText)
		.setTicker(tickerText)
		.setNumber(bageCount)
		.setStyle( new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText))
		.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(context.getResources().getColor(com.officedocument.word.docx.document.viewer.R.color.noti_blue_circle), DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(true)	//알림바에서 누르면 삭제됨
		.setPriority(NotificationCompat.PRIORITY_MAX)	//Heads-up 알림창 나타나게 하기.
		.setContentIntent(contentIntent)
		.extend(new NotificationCompat.WearableExtender()
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)));
		
		return builder.build();
	}
	
	public static Notification createCoworkNotification( Context context, String contentText, String tickerText, int bageCount, PendingIntent contentIntent ) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		// No content title is set here, so the collapsed view keeps the app name from
		// createNotificationBuilder, matching the expanded title.
		builder.setContentText(contentText)
		.setTicker(tickerText)
		.setNumber(bageCount)
		.setStyle( new NotificationCompat.BigTextStyle()
				.setBigContentTitle(context.getString(DEFAULT_CONTENT_TITLE))
				.bigText(contentText)
		)
		.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용 
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(true)	//알림바에서 누르면 삭제됨
		.setPriority(NotificationCompat.PRIORITY_MAX)	//단말을 사용중 일때도, Heads-up 알림창(popup과 유사)을 나타나게 하기.
		.setContentIntent(contentIntent)
		.extend(new NotificationCompat.WearableExtender()
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)));
		
		return builder.build();
	}
	
	public static Notification createCoworkNotificationWithWearable( Context context, String contentText, String tickerText, int bageCount, PendingIntent contentIntent, PendingIntent viewIntent ) {
		
		// This action is added only through WearableExtender, so it shows on a paired wearable but
		// not on the phone.
		NotificationCompat.Action action = new NotificationCompat.Action.Builder(com.officedocument.word.docx.document.viewer.R.drawable.icon_open_document,
				context.getString(com.officedocument.word.docx.document.viewer.R.string.open_document), viewIntent)
		.build();
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		builder.setContentText(contentText)
		.setTicker(tickerText)
		.setNumber(bageCount)
		.setStyle( new NotificationCompat.BigTextStyle()
				.setBigContentTitle(context.getString(DEFAULT_CONTENT_TITLE))
				.bigText(contentText)
		)
		.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용 
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(true)	//알림바에서 누르면 삭제됨
		.setPriority(NotificationCompat.PRIORITY_MAX)	//단말을 사용중 일때도, Heads-up 알림창(popup과 유사)을 나타나게 하기.
		.setContentIntent(contentIntent)
		.extend(new NotificationCompat.WearableExtender()
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text))
		.addAction(action));
		return builder.build();
	}
	
	
	/**
	 * Without a photo the default style is kept, so long text may be cut to one line. With a
	 * photo, the summary text stands in for the content text when expanded.
	 */
	public static Notification createNoticeNotification( Context context, String contentText, Bitmap photo, PendingIntent contentIntent ) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		builder.setContentText(contentText)
		.setTicker(contentText)
		.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용 
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(true)	//알림바에서 누르면 삭제됨
		.setPriority(NotificationCompat.PRIORITY_MAX)	//단말을 사용중 일때도, Heads-up 알림창(popup과 유사)을 나타나게 하기.
		.setContentIntent(contentIntent)
		.extend(new NotificationCompat.WearableExtender()
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)));
		
		if (photo != null) {
			NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
			style.setSummaryText(contentText);
			style.bigPicture(photo);
			builder.setStyle(style);
		}

		return builder.build();
	}

    public static Notification createNoticeNotification( Context context, String title, String contentText, Bitmap photo, PendingIntent contentIntent ) {

        NotificationCompat.Builder builder = createNotificationBuilder(context);

        // Same as the overload above, except the given title replaces the app name.
        builder.setContentTitle(title)
            .setContentText(contentText)
            .setTicker(contentText)
            .setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용
            .setVibrate(DEFAULT_VIBRATION)	//진동
            .setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
            .setAutoCancel(true)	//알림바에서 누르면 삭제됨
            .setPriority(NotificationCompat.PRIORITY_MAX)	//단말을 사용중 일때도, Heads-up 알림창(popup과 유사)을 나타나게 하기.
            .setContentIntent(contentIntent)
            .extend(new NotificationCompat.WearableExtender()
                .setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)));

        if (photo != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setSummaryText(contentText);
            style.bigPicture(photo);
            builder.setStyle(style);
        }

        return builder.build();
    }

	/**
	 * Uses its own channel and sets no sound, vibration or lights, unlike the other builders. Its
	 * title comes from the app name only.
	 */
	public static Notification createSilenceNotification( Context context ) {
		
		Intent notification = new Intent(context, ActLauncher.class);
		// If ActLauncher is already in the task, CLEAR_TOP closes the activities above it instead
		// of stacking them under a new copy.
		notification.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching earlier PendingIntent and
		// replaces its extras, rather than creating another one.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notification, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// On Android 8.0 and later, a channel ID that was never registered with
		// NotificationManager causes the notification to be dropped.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.SILENCE");

		builder.setSmallIcon(DEFAULT_SMALL_ICON);
		builder.setContentTitle(context.getString(R.string.app_name))
			.setContentText("Notice")
			.setContentIntent(intent);
		
		return builder.build();
	}
	
	/**
	 * Returns the builder, not a Notification. The caller must call build() itself and can change
	 * the builder between builds. No sound, vibration or lights are set.
	 */
	public static NotificationCompat.Builder createAutoSyncUploadProgressNotification(Context context, String contentText, String tickerText, int progress) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		builder.setContentText(contentText)
		.setTicker(tickerText)
		.setAutoCancel(false)	//알림바에서 누르면 삭제 X
		.setProgress(100, progress, false)	//progress bar 설정
		.extend(new NotificationCompat.WearableExtender()	//android wear setting
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)));
		
		return builder;
		
	}
	
	/**
	 * No priority is set, so this posts at default priority rather than as heads-up like the
	 * message builders. Auto-cancel is left to the caller.
	 */
	public static Notification createAutoSyncMessageNotification( Context context, String contentTitle, String contentText, String tickerText, PendingIntent contentIntent, boolean isAutoCancel) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		builder.setContentTitle(contentTitle)
		.setContentText(contentText)
		.setTicker(tickerText)
		.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용 
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(isAutoCancel)
		.setContentIntent(contentIntent)
		.extend(new NotificationCompat.WearableExtender()	//android wear setting
		.setBackground(BitmapFactory.decodeResource(context.getResources(), androidx.loader.R.id.text)))
		.setStyle( new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText));
		
		return builder.build();
	}

	/**
	 * Common base for the other builders, giving the app channel and an app-name title that
	 * callers may override. On Android 8.0 and later this channel must be registered, or nothing
	 * is posted.
	 */
	private static NotificationCompat.Builder createNotificationBuilder( Context context ) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.ANDROID");

		builder.setContentTitle(context.getString(R.string.app_name));

		// Every notification needs a small icon, so both branches set it. Before Lollipop, a large
		// logo bitmap is added as well.
		if (DeviceUtil.checkEnableVersion(android.os.Build.VERSION_CODES.LOLLIPOP)) {
			builder.setColor(DEFAULT_COLOR);
			builder.setSmallIcon(DEFAULT_SMALL_ICON);
		} else {
			builder.setLargeIcon( BitmapFactory.decodeResource(context.getResources(), DEFAULT_LARGE_ICON) );
			builder.setSmallIcon(DEFAULT_SMALL_ICON);
		}

		return builder;
	}
	
	public static Notification createChromeCastNotification( Context context, RemoteViews contentView, PendingIntent contentIntent ) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		// Ongoing with no auto-cancel keeps this in the shade until code cancels it, and the
		// RemoteViews replaces the standard layout.
		builder.setDefaults(Notification.DEFAULT_SOUND)	//notification 개체 default 사운드 적용
		.setVibrate(DEFAULT_VIBRATION)	//진동
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)	//LED 색상, LED 켜진 시간, 다음 LED 가 작동하기까지 대기 시간.
		.setAutoCancel(false) //사용자가 선택해서 닫을 수 없도록 함
		.setContentIntent(contentIntent)
		.setContent(contentView).setOngoing(true);
		
		return builder.build();
	}

	
	public static Notification createDocRecorderNotification( Context context, RemoteViews contentView, PendingIntent contentIntent ) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		
		// Same ongoing setup as the cast notification, but with no sound, vibration or lights.
		builder.setAutoCancel(false) //사용자가 선택해서 닫을 수 없도록 함
		.setContentIntent(contentIntent)
		.setContent(contentView).setOngoing(true);
		
		return builder.build();
	}
}
