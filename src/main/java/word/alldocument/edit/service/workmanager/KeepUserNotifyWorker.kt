/*
 * Posts one reminder notification each time the work runs, with text chosen at random from six
 * string resources, and then records through setKeepUserNotified that the reminder was shown.
 * doWork first logs a "show_notification" analytics event tagged with the "from" input. It then
 * builds a tap intent and wraps it in a PendingIntent, creates the channel on Android O and later,
 * and posts the notification. Any exception is printed and returned as Result.failure, so the flag
 * is set only after notify has returned.
 */
package word.alldocument.edit.service.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import word.alldocument.edit.extension.setKeepUserNotified
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.util.Random
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity

class KeepUserNotifyWorker(val appContext: Context, val workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    val channelId = "com.fenvidor.editor.channel.worker.keep_user"
    /**
     * Fixed id, so each run replaces the notification from an earlier run instead of adding
     * another.
     */
    val notificationId = 1999
    val channelName = "com.fenvidor.editor.name.worker.keep_user"

    override fun doWork(): Result {
        return try {
            // The "from" input is optional; when it is absent the event is tagged "unknown".
            val from = inputData.getString("from") ?: "unknown"
            val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

            val crashBundle = Bundle()
            crashBundle.putString("action_type", "action")
            crashBundle.putString("type", from)
            firebaseAnalytics.logEvent("show_notification", crashBundle)

            val data = Bundle()
            // nextInt(6) returns 0 to 5, so branches 0–4 pick keep_1 to keep_5 and else handles 5
            // with keep_6; a draw of 3, for example, shows keep_4.
            val random = Random().nextInt(6)
            val notifyText = when (random) {
                0 -> {
                    appContext.getString(R.string.keep_1)
                }

                1 -> {
                    appContext.getString(R.string.keep_2)
                }

                2 -> {
                    appContext.getString(R.string.keep_3)
                }

                3 -> {
                    appContext.getString(R.string.keep_4)
                }

                4 -> {
                    appContext.getString(R.string.keep_5)
                }

                else -> {
                    appContext.getString(R.string.keep_6)
                }
            }

            // A non-null MainActivity.instance makes MainActivity the tap target; otherwise the
            // tap opens OfficeSplashActivity.
            val intent =
                if (MainActivity.instance != null) {
                    Intent(appContext, MainActivity::class.java)
                } else {
                    Intent(appContext, OfficeSplashActivity::class.java)
                }
            // NEW_TASK is required when starting an activity from a non-activity context;
            // CLEAR_TOP reuses an existing target activity and clears the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("bundle", data)
            val flag: Int
            // FLAG_IMMUTABLE exists only from API 23. UPDATE_CURRENT makes a repost under request
            // code 8998 refresh the existing PendingIntent's extras.
            flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pending = PendingIntent.getActivity(appContext, 8998, intent, flag)
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val builder = NotificationCompat.Builder(
                appContext, channelId
            )
                .setContentTitle("\uD83D\uDC49 Offer only for you \uD83E\uDD29")
                .setContentText(notifyText)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_off_sub)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setFullScreenIntent(
                    PendingIntent.getBroadcast(
                        appContext, 0, Intent(""),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                    ), false
                )
            // Channels exist only from Android O. Creating an existing id again does not duplicate
            // it, so this runs on every execution and must come before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationChannel.description = "NOTIFY_REMIND_RECENT"
                notificationManager.createNotificationChannel(notificationChannel)
            }
            notificationManager.notify(notificationId, builder.build())
            // Reached only when nothing above threw.
            setKeepUserNotified(appContext, true)

            Result.success()
        } catch (e: Exception) {
            // Result.failure tells WorkManager this run failed without asking for a retry.
            e.printStackTrace()
            Result.failure()
        }
    }
}
