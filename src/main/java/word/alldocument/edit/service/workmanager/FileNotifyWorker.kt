/*
 * Posts a file-related reminder notification whose content is picked at random on each run.
 * Random().nextInt(5) gives 0 to 4: 0 uses the last modified file, 1 uses a large file, 3 uses the
 * last download, and 2 and 4 both fall to the else branch. In every branch, a path that points to
 * an existing file produces that file's name as the title. Otherwise a generic "missed important
 * file" text is shown. The branch's label goes both into the tap intent as "notify_type" and into
 * an analytics event, so the two always agree. After the switch, the channel is created on O and
 * later and the notification is posted under id 1998.
 */
package word.alldocument.edit.service.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import word.alldocument.edit.extension.getDownloadFile
import word.alldocument.edit.extension.getLargeFile
import word.alldocument.edit.extension.getLastModifiedFile
import word.alldocument.edit.utils.OfficeFirebaseTracking
import word.alldocument.edit.utils.Utility

import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.util.Random

import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity

class FileNotifyWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    /**
     * Must be the same id as the channel created on O and later, or the notification is dropped on
     * those versions.
     */
    private val channelId = "com.fenvidor.editor.channel.worker.file"
    private val channelName = "com.fenvidor.editor.name.worker.file"
    /**
     * A fixed id, so each run replaces this worker's previous notification but not the ones from
     * the daily or function workers.
     */
    private val notificationId = 1998


    override fun doWork(): Result {
        return try {
            // Analytics use the "from" input, or "unknown" when it is missing. Unlike the daily
            // worker, the input is not put into the tap intent.
            OfficeFirebaseTracking.trackingShowNotification(context, params.inputData.getString("from") ?: "unknown")
            // The tap target is chosen once, before the random branch runs. Each branch then adds
            // its own "notify_type" extra to this same Intent.
            val notificationIntent = if (MainActivity.instance != null) {
                Intent(context, MainActivity::class.java)
            } else {
                Intent(context, OfficeSplashActivity::class.java)
            }
            // A single builder is shared by all branches, and only one branch runs, so no field
            // set in one branch leaks into another.
            val notificationBuilder = NotificationCompat.Builder(context, channelId)

            // Because of lazy, the PendingIntent is first created when setContentIntent reads it
            // inside the chosen branch. That happens after the branch has put "notify_type", so
            // the extra is included. It shares request code 8998 with the other workers, and
            // FLAG_UPDATE_CURRENT rewrites the extras of any matching pending intent.
            val contentPendingIntent by lazy {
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
            }
            // Each value from 0 to 4 is equally likely. Case 2 is missing, so the else branch
            // covers 2 and 4 and runs two times in five. Case 0 and case 3 each run one time in
            // five.
            val notification = when (Random().nextInt(5)) {
                0 -> {
                    // The Elvis default keeps File() from getting null. The exists() check then
                    // chooses between the file-specific text and the generic text.
                    val filePath = context.getLastModifiedFile() ?: ""
                    val file = File(filePath)
                    if (file.exists()) {
                        // This label is shared with the else branch, so a tap cannot tell which
                        // source of "last read" was used.
                        notificationIntent.putExtra("notify_type", "last_read")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "last_read", "show")
                        // The file name alone is the title, without its directory, and it is
                        // paired with a "have you finished" prompt.
                        notificationBuilder.setContentTitle(file.name)
                            .setContentText(context.getString(R.string.have_finish_yet))
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    } else {
                        // When the file is gone, the notification still goes out, but it gets the
                        // generic text and the "unknown" label for both the intent and the
                        // analytics event.
                        notificationIntent.putExtra("notify_type", "unknown")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                        notificationBuilder.setContentTitle(
                            context.getString(
                                R.string.missed_important_file
                            )
                        ).setContentText(
                            context.getString(R.string.let_finish_it)
                        )
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    }
                }

                1 -> {
                    // Same pattern as case 0, with the path taken from getLargeFile.
                    val filePath = context.getLargeFile() ?: ""
                    val file = File(filePath)
                    if (file.exists()) {
                        // length() is in bytes and is passed on as bytes: 2,097,152 bytes
                        // gives 2097152.0.
                        val size = Utility.bytesToHuman(file.length()
                            .toFloat())
                        // Only this branch adds the size to the text, as the format argument of
                        // this_file_take_up.
                        notificationIntent.putExtra("notify_type", "large_file")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "large_file", "show")
                        notificationBuilder.setContentTitle(file.name)
                            .setContentText(context.getString(R.string.this_file_take_up, size))
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    } else {
                        // Same fallback as in case 0: the generic text with the "unknown" label.
                        notificationIntent.putExtra("notify_type", "unknown")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                        notificationBuilder.setContentTitle(
                            context.getString(
                                R.string.missed_important_file
                            )
                        ).setContentText(
                            context.getString(R.string.let_finish_it)
                        )
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    }
                }

                3 -> {
                    // Same pattern as cases 0 and 1, reading the last download path from the preferences.
                    val filePath = context.getDownloadFile() ?: ""
                    val file = File(filePath)
                    if (file.exists()) {
                        // "new_download" is the label the tap intent carries for this branch.
                        notificationIntent.putExtra("notify_type", "new_download")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "new_download", "show")
                        notificationBuilder.setContentTitle(file.name)
                            .setContentText(context.getString(R.string.have_finish_yet))
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    } else {
                        // Fallback when the download path is absent or the file no longer exists.
                        notificationIntent.putExtra("notify_type", "unknown")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                        notificationBuilder.setContentTitle(
                            context.getString(
                                R.string.missed_important_file
                            )
                        ).setContentText(
                            context.getString(R.string.let_finish_it)
                        )
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    }
                }

                else -> {
                    // Last opened file as stored in the subscription preferences
                    val filePath = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                        .getString("lastOpenFile", "") ?: ""
                    // This branch is reached for random values 2 and 4, so it runs about twice as
                    // often as any single numbered case.
                    val file = File(filePath)
                    if (file.exists()) {
                        // It uses the same "last_read" label as case 0, even though the path comes
                        // from a different place.
                        notificationIntent.putExtra("notify_type", "last_read")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "last_read", "show")
                        notificationBuilder.setContentTitle(file.name)
                            .setContentText(context.getString(R.string.have_finish_yet))
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    } else {
                        // Generic fallback, the same as in the other branches.
                        notificationIntent.putExtra("notify_type", "unknown")
                        OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                        notificationBuilder.setContentTitle(
                            context.getString(
                                R.string.missed_important_file
                            )
                        ).setContentText(
                            context.getString(R.string.let_finish_it)
                        )
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSmallIcon(R.drawable.ic_off_sub)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentPendingIntent).setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setFullScreenIntent(
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    Intent(""),
                                    PendingIntent.FLAG_IMMUTABLE
                                ), false
                            ).build()
                    }
                }
            }
            // This call runs after build(), and the built notification already carries channelId
            // from the builder's constructor.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId(channelId)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel must exist before notify() on O and later. Recreating it with the same
            // id only updates its name and description.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.description = "NOTIFY_REMIND_RECENT"
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // By this point the notification is always non-null, because every branch, including
            // the fallbacks, ends in build().
            notificationManager.notify(notificationId, notification)
            Result.success()
        } catch (e: Exception) {
            // Failures, such as an exception while reading a file or building the notification,
            // end the run with no notification and no retry.
            e.printStackTrace()
            Result.failure()
        }
    }
}
