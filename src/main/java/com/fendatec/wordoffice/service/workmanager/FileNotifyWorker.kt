/*
 * Posts a file reminder whose content setContentNotify picks at random. It reads one of four
 * stored file paths from the settings preferences; if that file exists, it points the launch
 * intent at the file and titles the notification with its name, and otherwise it falls back to a
 * generic reminder. doWork calls setContentNotify before creating the content PendingIntent, so
 * the PendingIntent captures the data URI and sub-type extra written into splashNotify. The rest
 * mirrors the other workers: ensure the channel, post only while the app is backgrounded, and
 * report the outcome through trackingNotifyEvent.
 */
package com.fendatec.wordoffice.service.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.fendatec.wordoffice.logging.Logger
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.util.Random

import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.tracking.CustomTracking.trackingNotifyEvent

/**
 * context is kept as a property because setContentNotify reads strings and builds intents from it.
 */
class FileNotifyWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        try {
            val splashNotify = Intent(context, SplashNotifyActivity::class.java)
            // setContentNotify adds a key_notify_sub_type extra beside this type, naming which
            // branch filled the notification.
            splashNotify.putExtra("key_notify_type", "notify_file")
            val notificationBuilder = NotificationCompat.Builder(context, "com.fenvidor.editor.channel.worker")
            //notification title
            setContentNotify(splashNotify, notificationBuilder)

            // The PendingIntent snapshots splashNotify as it is now, so everything
            // setContentNotify wrote is included. With request code 8998 and FLAG_UPDATE_CURRENT,
            // a matching earlier PendingIntent keeps its identity but gets the new extras. Because
            // the data URI takes part in intent matching, each different file yields a separate
            // PendingIntent.
            val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
                PendingIntent.getActivity(context, 8998, splashNotify, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(
                    context,
                    8998, splashNotify, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            notificationBuilder.setContentIntent(pendingIntent)

            // The notification is built here, before the channel block, and posted later only if
            // the app is backgrounded.
            val notify = notificationBuilder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("com.fenvidor.editor.channel.worker")
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel id, name and settings match the other workers, so whichever runs first
            // creates the channel and later calls leave the user's choices in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel("com.fenvidor.editor.channel.worker", "com.fenvidor.editor.channel.worker", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setShowBadge(true)

                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Only show the notification while the app is in the background
            if (OfficeApp.getInstance().isAppBackground) {
                // The daily and function workers also use id 2000, so this post replaces any of
                // their notifications still showing.
                notificationManager.notify(2000, notify)
                trackingNotifyEvent("show_success", "notify_file", null)
                return Result.success()
            } else {
                trackingNotifyEvent("show_cancel", "notify_file", null)
                // Returning failure when skipped means WorkManager does not retry the run.
                return Result.Failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from content selection, intent creation or posting lands here and is
            // logged as show_fail.
            trackingNotifyEvent("show_fail", "notify_file", null)
            return Result.Failure()
        }
    }

    /**
     * Chooses the content from a random value 0 to 4. Value 3 uses lastDownloadFile, 0 uses
     * lastModFile and 1 uses largeFile, while 2 and 4 both fall to the else branch, which uses the
     * key prefRepository.keyLastOpenFile. The last-opened file is therefore tried with probability
     * 2/5 and each other case with 1/5. When a case finds its file, it sets splashNotify's data to
     * a file URI and a specific sub-type. A missing file gives the same default title, text and
     * sub-type in all four cases.
     */
    fun setContentNotify(splashNotify: Intent, notificationBuilder: NotificationCompat.Builder) {
        // nextInt(5) returns 0 to 4 inclusive; for example, 2 matches no explicit case and is
        // handled by else.
        val random = Random().nextInt(5)
        // Shared repository instance, created on first use
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        // settingPref may be null; each lookup below then falls back to an empty path.
        val settingPreferences = prefRepository.settingPref

        when (random) {
            3 -> {
                // The stored path is read fresh on each run, so a file deleted since it was
                // recorded fails the exists check and gets the default content.
                val lastDownloadFilePath = settingPreferences?.getString("lastDownloadFile", "") ?: ""
                val lastDownloadFile = File(lastDownloadFilePath)
                if (lastDownloadFile.exists()) {
                    val newUri = Uri.fromFile(lastDownloadFile)
                    splashNotify.data = newUri
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_new_download")
                    notificationBuilder.setContentTitle(lastDownloadFile.name)
                    // The title is the bare file name; the text is the same have_finish_yet string
                    // used by the last-edit and last-open cases.
                    notificationBuilder.setContentText(context.getString(R.string.have_finish_yet))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())

                    // The full-screen intent is separate from the content intent: it has request
                    // code 0, no data and no extras, and uses FLAG_IMMUTABLE alone on API 23 and
                    // later.
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                } else {
                    // The default content is identical across all four cases, so the
                    // notify_file_default sub-type does not say which file lookup found nothing.
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_default")
                    notificationBuilder.setContentTitle(context.getString(R.string.missed_important_file))
                    notificationBuilder.setContentText(context.getString(R.string.let_finish_it))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                }
            }
            0 -> {
                // Reads the lastModFile path, with the same null and empty handling as the
                // download case.
                val lastModFilePath = settingPreferences?.getString("lastModFile", "") ?: ""
                val lastModFile = File(lastModFilePath)
                if (lastModFile.exists()) {
                    val newUri = Uri.fromFile(lastModFile)
                    splashNotify.data = newUri
                    // notify_file_last_edit marks a notification built from the last modified
                    // file.
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_last_edit")
                    notificationBuilder.setContentTitle(lastModFile.name)
                    notificationBuilder.setContentText(context.getString(R.string.have_finish_yet))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)

                } else {
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_default")
                    notificationBuilder.setContentTitle(context.getString(R.string.missed_important_file))
                    notificationBuilder.setContentText(context.getString(R.string.let_finish_it))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    // This is the same default as the download case; only the preference key
                    // differs between branch 3 and branch 0.
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                }
            }
            1 -> {
                val largeFilePath = settingPreferences?.getString("largeFile", "") ?: ""
                val largeFile = File(largeFilePath)
                if (largeFile.exists()) {
                    // bytesToHuman receives the length in bytes and 1024 as its second argument.
                    // length() gives 0 if the file vanished after the exists check. The result
                    // fills the format argument of this_file_take_up.
                    val fileSize = bytesToHuman(largeFile.length(), 1024)
                    val newUri = Uri.fromFile(largeFile)
                    splashNotify.data = newUri
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_large")
                    notificationBuilder.setContentTitle(largeFile.name)
                    notificationBuilder.setContentText(context.getString(R.string.this_file_take_up, fileSize))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                } else {
                    // default
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_default")
                    notificationBuilder.setContentTitle(context.getString(R.string.missed_important_file))
                    notificationBuilder.setContentText(context.getString(R.string.let_finish_it))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                }
            }
            else -> {
                // Unlike the other cases, this key comes from prefRepository.keyLastOpenFile
                // rather than a literal; this branch handles random values 2 and 4.
                val lastOpenFilePath = settingPreferences?.getString(prefRepository.keyLastOpenFile, "") ?: ""
                val lastOpenFile = File(lastOpenFilePath)
                if (lastOpenFile.exists()) {
                    val newUri = Uri.fromFile(lastOpenFile)
                    splashNotify.data = newUri
                    // notify_file_last_open tags the last-opened-file case.
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_last_open")
                    notificationBuilder.setContentTitle(lastOpenFile.name)
                    notificationBuilder.setContentText(context.getString(R.string.have_finish_yet))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                } else {
                    // default
                    splashNotify.putExtra("key_notify_sub_type", "notify_file_default")
                    notificationBuilder.setContentTitle(context.getString(R.string.missed_important_file))
                    notificationBuilder.setContentText(context.getString(R.string.let_finish_it))
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                    notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setWhen(System.currentTimeMillis())
                    val flag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val intent = Intent(context, SplashNotifyActivity::class.java)
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                    // Each branch sets the full-screen intent itself, so doWork only adds the
                    // content intent and channel afterwards.
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                }
            }
        }
    }
}
