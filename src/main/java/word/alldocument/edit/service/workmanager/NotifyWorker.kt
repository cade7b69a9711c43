/*
 * Runs as a WorkManager job that builds and posts one local notification per run. The text comes
 * either from a notification list stored as JSON under "NOTIFICATION", or from one of several file
 * prompts picked at random. The worker's "from" input and the chosen type become extras on an
 * Intent for OfficeSplashActivity. That Intent is wrapped in a PendingIntent with a synthesized
 * back stack and attached to the notification. On Android O and later a channel is registered
 * before posting. Any exception thrown in doWork is caught and ends the run as a failure.
 */
package word.alldocument.edit.service.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.TaskStackBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDto
import word.alldocument.edit.utils.OfficeFirebaseTracking
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import java.io.File
import java.util.Random
import com.google.gson.Gson
import word.alldocument.edit.extension.getDownloadFile
import word.alldocument.edit.extension.getLargeFile
import word.alldocument.edit.extension.getLastModifiedFile
import word.alldocument.edit.ui.activity.OfficeSplashActivity

/**
 * WorkManager's default factory builds the worker from this (Context, WorkerParameters)
 * constructor. Both are kept as properties for doWork.
 */
class NotifyWorker(val context: Context, val params: WorkerParameters) :
    Worker(context, params) {

    /**
     * Used by setChannelId and by the NotificationChannel created below, so both refer to the same
     * channel.
     */
    val CHANNEL_ID = "com.fenvidor.editor.channel.worker"
    /**
     * Runs synchronously on WorkManager's background executor. It returns success once notify has
     * been called, and failure if any earlier step throws; WorkManager does not retry a failed
     * result.
     */
    override fun doWork(): Result {
        return try {
            // The "from" input names the source of this run. A missing value is tracked as
            // "unknown", but is still copied as a null extra below.
            val key = params.inputData.getString("from")
            OfficeFirebaseTracking.trackingShowNotification(context, key ?: "unknown")
            // Every branch opens the splash activity. Each branch adds its own "notify_type" extra
            // to this same Intent before it is wrapped.
            val resultIntent = Intent(context, OfficeSplashActivity::class.java)
            resultIntent.putExtra("notify", params.inputData.getString("from"))

            // All branches share this builder, and each ends with build(), whose result becomes
            // notify.
            val builder = Notification.Builder(context)
            // The parsed object may be null. That case is handled by the condition below, not by
            // the catch.
            val json = OfficeBaseAdsPreferences.getInstance().getString("NOTIFICATION", "")
            val notification = Gson().fromJson(json, OfficeNotificationDto::class.java)
            // Stored content is used only for "notify_by_day" runs whose parsed list has at least
            // one entry. Any other "from" value, a null parse or an empty list falls through to
            // the random file prompts.
            val notify = if (params.inputData.getString("from") == "notify_by_day" && notification != null && notification.notifyContent.isNotEmpty()) {
                // addParentStack places the manifest-declared parents of OfficeSplashActivity
                // before resultIntent. Pressing Back from the opened screen then follows that
                // parent chain.
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                stackBuilder.addNextIntent(resultIntent)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot on every
                // run and overwrites its extras. Only the newest "notify" and "notify_type" values
                // reach the activity.
                val resultPendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Only the last entry of notifyContent is shown: with entries A, B and C, the
                // title and text both come from C.
                builder.setContentTitle(notification.notifyContent[notification.notifyContent.size - 1].contentTitle)
                    .setContentText(notification.notifyContent[notification.notifyContent.size - 1].contentText)
                    .setTicker("New Message Alert!")
                    .setSmallIcon(R.drawable.ic_off_sub)
                    .setContentIntent(resultPendingIntent)
                    .build()
            } else {
                // nextInt(5) yields 0 to 4 with equal chance. 0 picks the last-modified file, 1
                // the large file and 3 the downloaded file. Both 2 and 4 reach else, so the stored
                // last-opened file is used two times in five.
                when (Random().nextInt(5)) {
                    0 -> {
                        // A null path from the helper is turned into an empty string so that File
                        // can still be built. exists() then chooses between the file-specific text
                        // and the generic fallback.
                        val filePath = context.getLastModifiedFile() ?: ""
                        val file = File(filePath)
                        if (file.exists()) {
                            // The type "last_read" is also set in the else branch, so this extra
                            // alone does not show which source supplied the file.
                            resultIntent.putExtra("notify_type", "last_read")
                            // Every branch reports its chosen type with the action "show" before
                            // posting, the "unknown" fallback included.
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "last_read",
                                "show"
                            )
                            // The stack is built only after the extra is set, so the wrapped
                            // Intent already carries this branch's type.
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(file.name)
                                .setContentText(context.getString(R.string.have_finish_yet))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        } else {
                            // Used when the file is absent. The notification then shows generic
                            // strings with no file name, and its type is "unknown".
                            resultIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "unknown",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(context.getString(R.string.missed_important_file))
                                .setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        }
                    }

                    1 -> {
                        val filePath = context.getLargeFile() ?: ""
                        val file = File(filePath)
                        if (file.exists()) {
                            // Converts bytes to kilobytes as a float string: 1,536,000 bytes gives
                            // "1500.0".
                            var length = ((file.length().toFloat() / 1024)).toString()
                            // Values of 1024 KB or more are divided again. "1500.0" becomes
                            // 1.4648438 MB, while 5,000 bytes stays as 4.8828125 KB.
                            if (length.toFloat() < 1024) {
                                length = "$length KB"
                            } else {
                                length = (length.toFloat() / 1024).toString() + " MB"
                            }
                            if (length.length > 4) {
                                // Keeps at most four characters of the number, drops a trailing
                                // dot and re-attaches the unit. "1.4648438 MB" becomes "1.46 MB",
                                // 102,912 bytes ("100.5 KB") becomes "100 KB", and 2,621,440 bytes
                                // stays "2.5 MB".
                                length = length.substringBefore(" ").take(4).trimEnd('.') + " " + length.substringAfter(" ")
                            }

                            resultIntent.putExtra("notify_type", "large_file")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "large_file",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            // The trimmed size string is the format argument of this_file_take_up,
                            // and the file name is the title.
                            builder.setContentTitle(file.name)
                                .setContentText(
                                    context.getString(
                                        R.string.this_file_take_up,
                                        length
                                    )
                                )
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        } else {
                            // As in the other branches, a missing file replaces the size message
                            // with the generic "unknown" notification.
                            resultIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "unknown",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(context.getString(R.string.missed_important_file))
                                .setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        }
                    }

                    3 -> {
                        // This branch uses the downloaded-file helper. Its success text is the
                        // same have_finish_yet string as the last-read branches, and only the type
                        // "new_download" differs.
                        val filePath = context.getDownloadFile() ?: ""
                        val file = File(filePath)
                        if (file.exists()) {
                            resultIntent.putExtra("notify_type", "new_download")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "new_download",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(file.name)
                                .setContentText(context.getString(R.string.have_finish_yet))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        } else {
                            resultIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "unknown",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(context.getString(R.string.missed_important_file))
                                .setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        }
                    }

                    else -> {
                        // Reads "lastOpenFile" straight from the private
                        // "OfficeSubSharedPreferences" file rather than through a helper. A
                        // missing key leads to the generic fallback.
                        val filePath = context.getSharedPreferences(
                            "OfficeSubSharedPreferences",
                            Context.MODE_PRIVATE
                        ).getString("lastOpenFile", "") ?: ""
                        val file = File(filePath)
                        if (file.exists()) {
                            resultIntent.putExtra("notify_type", "last_read")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(
                                context,
                                "last_read",
                                "show"
                            )
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(file.name)
                                .setContentText(context.getString(R.string.have_finish_yet))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        } else {
                            resultIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(resultIntent)
                            val resultPendingIntent = stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            builder.setContentTitle(context.getString(R.string.missed_important_file))
                                .setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(resultPendingIntent)
                                .build()
                        }
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID)
            }

            // The manager is used both to register the channel and to post the notification.
            val notificationManger =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists keeps the user's settings for it, so
                // this runs on every job without resetting them. IMPORTANCE_DEFAULT applies only
                // when the channel is first created.
                val channel =
                    NotificationChannel(CHANNEL_ID, "NotifyReceiver", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManger.createNotificationChannel(channel)
            }
            Log.e("TAGGGGGGGGGG", "doWork: success")
            // The fixed id 0 means each run replaces the previous notification from this worker
            // instead of adding another.
            notificationManger.notify(0, notify)
            Result.success()
        } catch (e: Exception) {
            // Any throw before notify, such as a JSON parse error, posts nothing and ends this run
            // with a failure.
            e.printStackTrace()
            Result.failure()
        }
    }
}
