/*
 * Turns incoming FCM message intents into a notification: flag extras pick a sale event type that
 * is stored app-wide, and the title, body and optional image build a single notification that
 * replaces the previous one. Tapping it either broadcasts a dialog request to a running activity
 * or opens the splash screen, both tagged with the event type. When the message carries its
 * analytics flag, analytics data is copied into the intent. New push tokens are handed to Adjust.
 */
package word.alldocument.edit.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat

import app.common.shared.SaleEvent

import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.officedocument.word.docx.document.viewer.R

import java.io.IOException
import java.net.URL

import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.OfficeSplashActivity

class FirebaseAppService : FirebaseMessagingService() {

    /**
     * The builder and the channel created on Android O and later share this id, so posted
     * notifications land in that channel.
     */
    private val channelId = "com.ofs.editor.IdChannel"
    private val channelName = "FCM"
    private val channelDescription = "Firebase Cloud Messaging"

    /**
     * Passed to setNumber after being incremented, once per posted notification; it lives on this
     * service instance, so a new instance counts from 0 again.
     */
    var notificationCount = 0

    override fun handleIntent(intent: Intent) {
        val type: String

        // Checks run in this order and the first match wins, case-insensitively: with both
        // KEY_EVENT_SESSION and KEY_EVENT_XMAS set to "TRUE", type is black_friday and eventType
        // 2. The daily branch leaves SaleEvent.eventType as it was.
        when {
            intent.extras?.getString("KEY_EVENT_SESSION")?.lowercase() == "true" -> {
                type = "black_friday"
                SaleEvent.eventType = 2
            }

            intent.extras?.getString("KEY_EVENT_SUPER_SALE")?.lowercase() == "true" -> {
                type = "super_sale"
                SaleEvent.eventType = 1
            }

            intent.extras?.getString("KEY_EVENT_XMAS")?.lowercase() == "true" -> {
                type = "xmas"
                SaleEvent.eventType = 3
            }

            intent.extras?.getString("KEY_EVENT_NEW_YEAR")?.lowercase() == "true" -> {
                type = "new_year"
                SaleEvent.eventType = 4
            }

            intent.extras?.getString("KEY_EVENT_NORMAL_PREMIUM")
                ?.lowercase() == "true" -> {
                type = "normal_premium"
                SaleEvent.eventType = 5
            }

            else -> {
                type = "daily"
            }
        }
        // toString on a missing extra gives the string "null", so an absent title or body skips
        // the notification and the analytics forwarding below.
        val title = intent.extras?.get("gcm.notification.title").toString()
        val body = intent.extras?.get("gcm.notification.body").toString()
        if (title == "null" || body == "null") {

        } else {
            // An absent image also becomes "null"; URL then throws MalformedURLException, an
            // IOException caught below, so the notification is posted without a big picture.
            val largeImg = intent.extras?.get("gcm.notification.image").toString()
            if (title == "null" && body == "null") {
            } else {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                firebaseAnalytics.logEvent("show_notification") {
                    param("action_type", "action")
                    param("type", "fcm")
                }
                val intentNotify: PendingIntent
                val activity =
                    App.getInstance().currentActivity
                // An activity being open decides the tap target: a broadcast asking for an in-app
                // dialog, or otherwise a launch of the splash screen.
                if (activity != null) {
                    val intent = Intent("ACTION_SHOW_FCM_DIALOG")
                    val bundle = Bundle()
                    // The receiver reads this tag; for example the xmas branch gives "fcm_xmas".
                    bundle.putString("notify", "fcm_$type")
                    intent.putExtra("bundle", bundle)
                    // FLAG_IMMUTABLE exists from API 23, so older versions fall back to
                    // FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intentNotify = PendingIntent.getBroadcast(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        intentNotify = PendingIntent.getBroadcast(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                } else {
                    val intent =
                        Intent(this, OfficeSplashActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("notify", "fcm_$type")
                    intent.putExtra("bundle", bundle)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Same tag and flag choice as the broadcast branch, here launching the
                        // splash activity directly.
                        intentNotify = PendingIntent.getActivity(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        intentNotify = PendingIntent.getActivity(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                }
                // Auto-cancel removes the notification once tapped; the red light and vibration
                // apply to versions that read them from the builder rather than the channel.
                val builder = NotificationCompat.Builder(this, channelId).setContentTitle(title)
                    .setContentText(body).setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(intentNotify)
                    .setContentInfo("Hello")
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            this.resources,
                            R.drawable.ic_off_sub
                        )
                    )
                    .setColor(ResourcesCompat.getColor(this.resources, R.color.colorAccent, null))
                    .setLights(Color.RED, 1000, 300).setDefaults(Notification.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount).setSmallIcon(R.drawable.ic_off_sub)

                try {
                    // The image is downloaded synchronously before posting, so a slow host delays
                    // the notification.
                    if ("" != largeImg) {
                        val url = URL(largeImg)
                        val bitmap =
                            url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

                        builder.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setSummaryText(body)
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // An already shown notification is removed before the new one is posted
                run showNotification@{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A null array exits the whole labelled block, so neither the channel nor
                        // the notification is created in that case.
                        val notifications = notificationManager.activeNotifications ?: return@showNotification
                        for (notification in notifications) {
                            val tag = notification?.tag
                            val id = notification.id
                            // 1931 is the one id this service posts under, so each message
                            // replaces the one shown before it.
                            if (id == 1931) {
                                notificationManager.cancel(
                                    tag, id
                                )
                                break
                            }
                        }
                    }

                    // On Android O and later a notification is shown only under an existing
                    // channel; creating one whose id already exists adds no second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        val notificationChannel = NotificationChannel(
                            channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT
                        )
                        notificationChannel.description = channelDescription
                        notificationChannel.setShowBadge(true)
                        notificationChannel.canShowBadge()
                        notificationChannel.enableLights(true)
                        notificationChannel.lightColor = Color.RED
                        notificationChannel.enableVibration(true)
                        notificationChannel.vibrationPattern =
                            longArrayOf(100, 200, 300, 400, 500)
                        notificationManager.createNotificationChannel(
                            notificationChannel
                        )
                    }

                    notificationManager.notify(1931, builder.build())
                }
            }

            // When the message's analytics flag is set, the analytics parameters are attached to
            // the incoming intent; any exception here is swallowed so handling still ends
            // normally.
            try {
                val notificationParams = if (intent.extras != null) {
                    NotificationParams(intent.extras!!)
                } else null
                if (notificationParams != null && notificationParams.getBoolean("google.c.a.e")) {
                    intent.putExtra(
                        "gcm.n.analytics_data", notificationParams.paramsForAnalyticsIntent()
                    )
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Each refreshed FCM token is passed to Adjust so it can reach this device with push messages.
     */
    override fun onNewToken(token: String) {
        Adjust.setPushToken(token, this)
    }
}
