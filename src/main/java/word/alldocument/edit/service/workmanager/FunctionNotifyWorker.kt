/*
 * Posts a notification that promotes an app feature, picked at random. Random().nextInt(10)
 * selects one of ten message strings together with a feature tag, and the tag travels to the
 * tapped activity inside a nested Bundle under "bundle" with key "notify". The tap target is
 * MainActivity when its instance is set, otherwise the splash activity, and it opens with NEW_TASK
 * and CLEAR_TOP. The channel is created before build and notify. setFunctionNotified is called
 * only after the notification has been posted.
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

import word.alldocument.edit.extension.setFunctionNotified

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import java.util.Random

import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity

class FunctionNotifyWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    /**
     * Shared by the builder and by the channel registered on O and later. The two must match.
     */
    private val channelId = "com.fenvidor.editor.channel.worker.function"
    private val channelName = "com.fenvidor.editor.name.worker.function"
    /**
     * A fixed id, so each run replaces this worker's own previous notification but not those with
     * ids 1997 or 1998.
     */
    private val notificationId = 1999


    override fun doWork(): Result {
        return try {
            // A missing "from" input is logged as "unknown". The value is used only for analytics
            // and is not passed to the intent.
            val type = params.inputData.getString("from") ?: "unknown"
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("type", type)
            FirebaseAnalytics.getInstance(context).logEvent("show_notification", bundle)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var contentText = ""
            var notifyType = ""
            // Each case has a one-in-ten chance. SHOW_FTP comes from cases 0 and 1, SHOW_CLOUD
            // from 2 to 4, SHOW_FILE_TO_PDF from 5 and 6, and SHOW_OCR from 7. Cases 8 and 9 leave
            // the tag empty, and the else branch covers 9.
            when (Random().nextInt(10)) {
                0 -> {
                    contentText = context.getString(R.string.notify_ftp_1)
                    notifyType = "SHOW_FTP"
                }

                1 -> {
                    contentText = context.getString(R.string.notify_ftp_2)
                    notifyType = "SHOW_FTP"
                }

                2 -> {
                    contentText = context.getString(R.string.notify_cloud_1)
                    notifyType = "SHOW_CLOUD"
                }

                3 -> {
                    contentText = context.getString(R.string.notify_cloud_2)
                    notifyType = "SHOW_CLOUD"
                }

                4 -> {
                    contentText = context.getString(R.string.notify_cloud_3)
                    notifyType = "SHOW_CLOUD"
                }

                5 -> {
                    contentText = context.getString(R.string.notify_convert_1)
                    notifyType = "SHOW_FILE_TO_PDF"
                }

                6 -> {
                    contentText = context.getString(R.string.notify_convert_2)
                    notifyType = "SHOW_FILE_TO_PDF"
                }

                7 -> {
                    contentText = context.getString(R.string.notify_convert_3)
                    notifyType = "SHOW_OCR"
                }

                8 -> {
                    contentText = context.getString(R.string.notify_create_1)
                    // An empty tag still goes into the bundle, so the receiver gets an empty value
                    // rather than a missing key.
                    notifyType = ""
                }

                else -> {
                    contentText = context.getString(R.string.notify_password_1)
                    notifyType = ""
                }
            }
            val notificationIntent = if (MainActivity.instance != null) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, OfficeSplashActivity::class.java)
            }
            // NEW_TASK lets the activity start from the worker's non-activity context. CLEAR_TOP
            // brings an existing instance forward and drops the activities above it.
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            val bundleFunction = Bundle()
            bundleFunction.putString("notify", notifyType)
            // The tag is nested in a Bundle instead of being put as a top-level extra as the other
            // workers do, so the receiver has to read "bundle" first.
            notificationIntent.putExtra("bundle", bundleFunction)
            // Request code 8998 is shared with the other workers. With FLAG_UPDATE_CURRENT, this
            // intent's bundle replaces the extras of a matching pending intent that is still in
            // use.
            val contentPendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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

            // Unlike the other workers, this one sets the channel id only through the constructor.
            // The title is the same fixed string every run; only the text changes.
            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.TEST_EMOJI))
                .setContentText(contentText)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_off_sub)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setFullScreenIntent(
                    PendingIntent.getBroadcast(
                        context, 0, Intent(""),
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                    ), false
                )

            // The channel is registered before build and notify, which lets the notification
            // appear on O and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.description = "NOTIFY_REMIND_RECENT"
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
            // This is reached only after notify() returns, so a run that throws never marks the
            // function notification as sent.
            setFunctionNotified(context, true)
            Result.success()
        } catch (e: Exception) {
            // An exception ends the run as a failure with no retry and skips setFunctionNotified.
            e.printStackTrace()
            Result.failure()
        }
    }
}
