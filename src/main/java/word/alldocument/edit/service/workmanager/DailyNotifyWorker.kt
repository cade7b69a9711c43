/*
 * Posts one reminder notification each time WorkManager runs this job. doWork logs a
 * show_notification analytics event tagged with the "from" input, then chooses the tap target:
 * MainActivity when its static instance is set, otherwise the splash activity. When "from" is
 * "notify_by_day", the title and text come from the JSON notification config in OfficePreferUtils;
 * in every other case they come from fixed string resources. On Android O and later it creates the
 * high-importance channel, then posts under a fixed id. Any exception is printed and turned into a
 * failed result.
 */
package word.alldocument.edit.service.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import com.google.gson.Gson

import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity
import word.alldocument.edit.utils.custom_ads.OfficeNotificationDto
import word.alldocument.edit.utils.custom_ads.OfficePreferUtils

class DailyNotifyWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    /**
     * The builder uses this id, and so does the channel that is registered on O and later. The two
     * must match for the notification to appear on those versions.
     */
    private val channelId = "com.fenvidor.editor.channel.worker.daily"
    private val channelName = "com.fenvidor.editor.name.worker.daily"
    /**
     * Posting with the same id replaces this worker's notification from an earlier run. The
     * sibling workers use 1998 and 1999, so they don't overwrite it.
     */
    private val notificationId = 1997


    override fun doWork(): Result {
        return try {
            // The "unknown" default only labels the analytics event. The branch test further down
            // reads the raw input again, so a missing key leads to the default-text branch.
            val type = params.inputData.getString("from") ?: "unknown"
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("type", type)
            FirebaseAnalytics.getInstance(context).logEvent("show_notification", bundle)

            val notificationIntent = if (MainActivity.instance != null) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, OfficeSplashActivity::class.java)
            }
            // The extra is set before the PendingIntent is built, so it is carried into it. Its
            // value is null when no "from" input was given.
            notificationIntent.putExtra("notify", params.inputData.getString("from"))
            val notificationBuilder = NotificationCompat.Builder(context, channelId)

            // Malformed JSON throws here, which goes to the catch and returns Result.failure with
            // nothing posted. A null result goes through the null check below and falls back to
            // the default text.
            val notificationInfo = Gson().fromJson(OfficePreferUtils.notification, OfficeNotificationDto::class.java)

            // All three workers use request code 8998 with FLAG_UPDATE_CURRENT. A newer
            // notification that targets the same activity therefore replaces the extras held by an
            // older one still on screen.
            val contentPendingIntent =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        context,
                        8998,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context,
                        8998,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
            // The last entry of notifyContent supplies both title and text. With three entries,
            // index 2 is used.
            val notification = if (params.inputData.getString("from") == "notify_by_day" && notificationInfo != null && notificationInfo.notifyContent.isNotEmpty()) {
                notificationBuilder.setContentTitle(
                    notificationInfo.notifyContent[notificationInfo.notifyContent.size - 1].contentTitle
                ).setContentText(
                    notificationInfo.notifyContent[notificationInfo.notifyContent.size - 1].contentText
                )
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_HIGH).setSmallIcon(R.drawable.ic_off_sub)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setContentIntent(contentPendingIntent)
                    .setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setFullScreenIntent(
                        PendingIntent.getBroadcast(context, 0, Intent(""), PendingIntent.FLAG_IMMUTABLE), false
                    ).build()
            } else {
                // Default text, used for any other "from" value or when the config is null or its
                // list is empty.
                notificationBuilder.setContentTitle(context.getString(R.string.missed_important_file)).setContentText(
                    context.getString(R.string.let_finish_it)
                )
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_HIGH).setSmallIcon(R.drawable.ic_off_sub)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setContentIntent(contentPendingIntent)
                    .setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setFullScreenIntent(
                        PendingIntent.getBroadcast(context, 0, Intent(""), PendingIntent.FLAG_IMMUTABLE), false
                    ).build()
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId(channelId)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating the channel on every run is harmless, because registering an existing id
            // only updates its name and description.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.description = "NOTIFY_REMIND_RECENT"
                notificationManager.createNotificationChannel(notificationChannel)
            }
            notificationManager.notify(notificationId, notification)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }
}
