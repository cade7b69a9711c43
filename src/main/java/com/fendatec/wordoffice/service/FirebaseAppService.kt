/*
 * Handles Firebase push messages. It forwards new tokens to Adjust and logs a "pre_show" tracking
 * event after the base class handles each message. handleIntentSdk reads the title and body from
 * the intent extras and builds a notification that opens SplashNotifyActivity. If the extras carry
 * an image, it downloads it for a big-picture style. It then replaces any active notification with
 * the same fixed id, creating the channel first on Android O and later. Afterwards, and whether or
 * not a notification was shown, it may copy analytics parameters back into the intent. The
 * numMessages counter is the only state shared between messages.
 */
package com.fendatec.wordoffice.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import com.dortalor.android.sdk.core.fcm.BaseIkFirebaseMessagingService
import com.officedocument.word.docx.document.viewer.R
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import com.fendatec.wordoffice.tracking.CustomTracking

class FirebaseAppService : BaseIkFirebaseMessagingService() {
    /**
     * Shown as the notification's number and raised once per built notification. It lives only as
     * long as this service object.
     */
    var numMessages = 0

    /**
     * The builder and the channel both use this id. On Android O and later a notification is only
     * shown once a channel with this id exists.
     */
    val CHANNEL_ID = "channel_fcm_id"
    val CHANNEL_NAME = "FCM"
    val CHANNEL_DESC = "Firebase Cloud Messaging"

    override fun splashActivityClass(): Class<*> {
        return SplashNotifyActivity::class.java
    }

    override fun onNewToken(token: String) {
        // Any exception from Adjust is swallowed, so a token refresh cannot crash the service.
        try {
            Adjust.setPushToken(token, this)
        } catch (e: Exception) {
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The base class handles the message first, then the "pre_show" tracking event is logged.
        super.onMessageReceived(remoteMessage)
        CustomTracking.trackingNotifyEvent("pre_show", "notify_fcm", null)
    }

    override fun handleIntentSdk(intent: Intent) {
        var title: String? = null
        var body: String?   = null

        val extras = intent.extras

        if (extras != null) {
            title = extras.getString("gcm.notification.title")
            body = extras.getString("gcm.notification.body")
        }
        // A literal "null" string in either field returns at once, which also skips the analytics
        // copying at the end.
        if (title == "null" || body == "null") return

        // With a missing title or body no notification is built, but control still reaches the
        // analytics step below.
        if (title != null && body != null) {
            // The template turns a missing image extra into the text "null", not "". That value
            // passes the check at 477, URL("null") throws MalformedURLException, an IOException
            // that is caught, and the notification goes out without a picture.
            var image = "${extras?.get("gcm.notification.image")}"

            val deleteIntent = Intent(this, SplashNotifyActivity::class.java).apply {
                putExtra("key_notify_type", "notify_fcm")
            }

            // The tap intent carries "key_notify_type" = "notify_fcm". From M on it is immutable,
            // and every message reuses request code 0.
            val deletePendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(this, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            builder.apply {
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
                setContentIntent(deletePendingIntent)
                setContentInfo("Hello")
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        getResources(),
                        com.officedocument.word.docx.document.viewer.R.drawable.ic_word_office
                    )
                )

                setColor(ResourcesCompat.getColor(getResources(), R.color.color_base_blue, null))
                // setLights also sets FLAG_SHOW_LIGHTS. On Android O and later, lights and
                // vibration follow the channel instead.
                setLights(Color.RED, 1000, 300)
                setDefaults(Notification.DEFAULT_VIBRATE)
            }

            // A prefix increment, so the first notification shows 1.
            builder.setNumber(++numMessages)

            try {
                if ("" != image) {
                    val url: URL = URL(image)
                    // The image is downloaded on the calling thread. decodeStream returns null for
                    // undecodable data, and that null is passed to bigPicture.
                    val image: Bitmap? =
                        (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection)
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(image)
                    bigPictureStyle.setSummaryText(body)
                    builder.setStyle(bigPictureStyle)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // A small icon must be set before notify, or the notification is rejected.
            builder.setSmallIcon(com.officedocument.word.docx.document.viewer.R.drawable.ic_word_office)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A notification already showing with this id is cancelled before the new one is posted
            run showNotification@{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // activeNotifications needs API 23; when it is null, the whole block is left,
                    // including the posting below.
                    val notifications = notificationManager.activeNotifications ?: return@showNotification

                    for (notification in notifications) {
                        val id = notification.tag
                        val num = notification.id

                        // Only the first active notification with id 1931 is cancelled, using its
                        // own tag.
                        if (num == 1931) {
                            notificationManager.cancel(id, num)
                            break
                        }
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    val importance = NotificationManager.IMPORTANCE_HIGH
                    // Creating a channel that already exists does not change its importance,
                    // lights or vibration; only the name and description are updated.
                    val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                        description = CHANNEL_DESC
                        enableLights(true)
                        lightColor = Color.RED
                        enableVibration(true)
                        vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                    }

                    notificationManager.createNotificationChannel(mChannel)
                }

                CustomTracking.trackingNotifyEvent("show_success", "notify_fcm", null)

                // Every message posts under id 1931, so a new one replaces the notification shown
                // before.
                notificationManager.notify(1931, builder.build())
            }
        }



        try {
            // NotificationParams wraps the extras. Any exception while reading them is ignored.
            val data: NotificationParams? = extras?.let { NotificationParams(it) }
            // Analytics data is attached under "gcm.n.analytics_data" only when "google.c.a.e"
            // reads as true.
            if (data != null && data.getBoolean("google.c.a.e")) {
                intent.putExtra(
                    "gcm.n.analytics_data",
                    data.paramsForAnalyticsIntent()
                )
            }
        } catch (e: java.lang.Exception) { //ignore
        }
    }


}
