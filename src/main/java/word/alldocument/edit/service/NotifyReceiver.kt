/*
 * Turns an incoming broadcast into one posted notification whose tap opens OfficeSplashActivity.
 * If the broadcast's "from" extra is "notify_by_day", the title and text come from the last entry
 * of a JSON list stored in OfficePreferUtils; otherwise one of three file reminders (last read,
 * large file, new download) is picked at random, with a generic fallback when the file does not
 * exist. Each branch first puts its extras on the shared splash intent, then wraps it in a back
 * stack and a PendingIntent, so the extras must be in place before getPendingIntent is called.
 * Every notification goes out under the same channel and id.
 */
package word.alldocument.edit.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.TaskStackBuilder


import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.util.Random

import com.google.gson.Gson

import word.alldocument.edit.extension.getDownloadFile
import word.alldocument.edit.extension.getLargeFile
import word.alldocument.edit.extension.getLastModifiedFile
import word.alldocument.edit.ui.activity.OfficeSplashActivity
import word.alldocument.edit.utils.OfficeFirebaseTracking
import word.alldocument.edit.utils.custom_ads.OfficeNotificationDto
import word.alldocument.edit.utils.custom_ads.OfficePreferUtils

/**
 * Declared as a BroadcastReceiver, so onReceive runs on each matching broadcast and must finish
 * its work synchronously.
 */
class NotifyReceiver : BroadcastReceiver() {

    /**
     * Used both to build the notification and to register the channel, so both must use this same
     * value or the notification will not match the registered channel on API 26+.
     */
    val channelId = "com.fenvidor.editor.channel"

    /**
     * The "from" extra drives the flow: it is tracked, forwarded to the splash screen, and decides
     * between the daily-content branch and the random file reminders. A null intent, or one
     * without "from", is tracked as "unknown" and falls into the random branch.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        try {
            OfficeFirebaseTracking.trackingShowNotification(context, intent?.getStringExtra("from") ?: "unknown")

            val splashIntent = Intent(context, OfficeSplashActivity::class.java)
            // Forwards the origin as "notify" so the splash screen can tell the app was opened
            // from this notification; the value is null when the broadcast carried no "from".
            splashIntent.putExtra("notify", intent?.getStringExtra("from"))
            // The channel-aware constructor exists only on API 26+. Either builder is the receiver
            // of the apply block below, so the setters inside configure that builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(context, channelId)
            } else {
                Notification.Builder(context)
            }.apply {
                val notification = if (intent?.getStringExtra("from") == "notify_by_day"){
                    // Parses the stored JSON on every broadcast. A parse error is caught by the
                    // outer try, and then no notification is shown.
                    val contentList : OfficeNotificationDto = Gson().fromJson(
                        OfficePreferUtils.notification, OfficeNotificationDto::class.java
                    )
                    // The parent stack declared for OfficeSplashActivity goes below the splash
                    // intent, so Back from the opened screen follows that stack rather than
                    // leaving the app.
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                    stackBuilder.addNextIntent(splashIntent)
                    // Request code 0 and FLAG_UPDATE_CURRENT are shared by every branch, so a new
                    // notification replaces the extras of any earlier PendingIntent from this
                    // receiver rather than creating a second one.
                    val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    // Uses the last entry of notifyContent. With an empty list the index is -1 and
                    // the lookup throws; the outer catch swallows it and nothing is posted.
                    val mark = contentList.notifyContent.size-1

                    // Whatever build() returns becomes the value of this if-branch, and that value
                    // is stored in notification.
                    setContentTitle(contentList.notifyContent[mark].contentTitle)
                        .setContentText(contentList.notifyContent[mark].contentText)
                        .setTicker("New Message Alert!")
                        .setSmallIcon(R.drawable.ic_off_sub)
                        .setContentIntent(pendingIntent0).build()

                }else{
                // Picks one of three reminder kinds at random
                when(Random().nextInt(3)) {
                    0 -> {
                        // getLastModifiedFile supplies a path string. The existence check below
                        // decides between the named reminder and the generic one.
                        val longFile = File(context.getLastModifiedFile() ?: "")
                        if (longFile.exists()){
                            // "notify_type" tells the splash screen which reminder was tapped. The
                            // same label goes to the "show" tracking event so shows and opens can
                            // be compared.
                            splashIntent.putExtra("notify_type", "last_read")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "last_read", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            setContentTitle(longFile.name).setContentText(context.getString(R.string.have_finish_yet))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        }else{
                            // Used when the chosen file is missing. It is tracked as "unknown" and
                            // shows the shared "missed important file" text instead of a file
                            // name.
                            splashIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            setContentTitle(context.getString(R.string.missed_important_file)).setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        }
                    }
                    1 -> {
                        // Picks the file reported by getLargeFile; its size is shown in the
                        // notification text.
                        val longFile = File(context.getLargeFile() ?: "")
                        if (longFile.exists()) {
                            splashIntent.putExtra("notify_type", "large_file")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "large_file", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }

                            // Starts with the size in KB and switches to MB once it reaches 1 MB.
                            // For example, 2,621,440 bytes gives 2560.0 KB, and then mb = 2.5, so
                            // str becomes "2.5 MB".
                            var str = "${longFile.length() / 1024f} KB"
                            val mb = (longFile.length() / 1024f) / 1024f
                            if (mb >= 1) str = "$mb MB"
                            // Keeps at most four characters of the number and drops a trailing
                            // dot, then adds the unit back. For example, "500.0 KB" becomes "500."
                            // and then "500 KB", while "2.5 MB" stays as it is.
                            if (str.length > 4) str = str.substringBefore(" ").take(4).removeSuffix(".") + " " + str.substringAfter(" ")

                            // The size string fills the placeholder in this_file_take_up.
                            setContentTitle(longFile.name).setContentText(context.getString(R.string.this_file_take_up, str))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        } else {
                            splashIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            setContentTitle(context.getString(R.string.missed_important_file)).setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        }
                    }
                    else -> {
                        // The third choice is the file reported by getDownloadFile, shown as a
                        // newly downloaded file.
                        val longFile = File(context.getDownloadFile() ?: "")
                        if (longFile.exists()) {
                            splashIntent.putExtra("notify_type", "new_download")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "new_download", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            setContentTitle(longFile.name).setContentText(context.getString(R.string.just_download_check_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        } else {
                            // Same generic fallback as the other two kinds, so all three
                            // missing-file cases look and track the same.
                            splashIntent.putExtra("notify_type", "unknown")
                            OfficeFirebaseTracking.trackingOpenAppFileNotify(context, "unknown", "show")
                            val stackBuilder = TaskStackBuilder.create(context)
                            stackBuilder.addParentStack(OfficeSplashActivity::class.java)
                            stackBuilder.addNextIntent(splashIntent)
                            val pendingIntent0 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            setContentTitle(context.getString(R.string.missed_important_file)).setContentText(context.getString(R.string.let_finish_it))
                                .setTicker("New Message Alert!")
                                .setSmallIcon(R.drawable.ic_off_sub)
                                .setContentIntent(pendingIntent0).build()
                        }
                    }
                }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setChannelId(channelId)
                }
                // The service lookup happens after the notification is built. If it fails, the
                // catch below means nothing is shown.
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // Registering on every broadcast is harmless: creating a channel whose id already
                // exists does not make a second channel, and the notification needs the channel to
                // be registered before notify on API 26+.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        channelId, "NotifyReceiver",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                    notificationManager.createNotificationChannel(notificationChannel)
                }

                // The fixed id 0 means each broadcast replaces the previous notification from this
                // receiver instead of adding another one.
                notificationManager.notify(0, notification)
            }
        } catch (e: Exception) {
            // Any failure in tracking, parsing, indexing or posting ends here. The stack trace is
            // printed and the broadcast finishes without a notification.
            e.printStackTrace()
        }
    }

}
