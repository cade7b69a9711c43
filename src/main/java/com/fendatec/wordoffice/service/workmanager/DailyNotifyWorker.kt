/*
 * Posts one daily reminder whose title and text come from the worker's input data, with a tap
 * opening SplashNotifyActivity tagged as notify_daily. doWork builds the notification, ensures the
 * high-importance worker channel exists on Android O and later, then posts only when OfficeApp
 * reports the app in the background. Each outcome (posted, skipped or thrown) is reported through
 * trackingNotifyEvent.
 */
package com.fendatec.wordoffice.service.workmanager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking.trackingNotifyEvent

class DailyNotifyWorker(val context: Context, val params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        try {
            val splashNotify = Intent(context, SplashNotifyActivity::class.java)
            // The other workers put their own value under this key, so SplashNotifyActivity
            // receives which worker raised the notification.
            splashNotify.putExtra("key_notify_type", "notify_daily")

            val notificationBuilder = NotificationCompat.Builder(context, "com.fenvidor.editor.channel.worker")

            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone; the check below repeats the same split.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val pendingIntentNotify = if (Build.VERSION.SDK_INT >= 23) {
                // Request code 8998 with FLAG_UPDATE_CURRENT reuses a matching existing
                // PendingIntent and overwrites its extras instead of creating another.
                PendingIntent.getActivity(context, 8998, splashNotify, flag)
            } else {
                PendingIntent.getActivity(
                    context,
                    8998, splashNotify, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // A missing key makes getString return null, which leaves that part of the
            // notification empty.
            val contentTitle: String? = params.inputData.getString("title")
            val contentText: String? = params.inputData.getString("content")
            notificationBuilder.setContentTitle(contentTitle)
            notificationBuilder.setContentText(contentText)
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
            notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

            notificationBuilder.setContentIntent(pendingIntentNotify)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setWhen(System.currentTimeMillis())

            // This intent has request code 0 and no extras, so the full-screen launch reaches
            // SplashNotifyActivity without key_notify_type.
            val intent = Intent(context, SplashNotifyActivity::class.java)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            notificationBuilder.setFullScreenIntent(pendingIntent, true)

            val notify = notificationBuilder.build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("com.fenvidor.editor.channel.worker")
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating the channel on every run is allowed; once it exists, the system keeps
                // the user's settings for it.
                val notificationChannel = NotificationChannel("com.fenvidor.editor.channel.worker", "com.fenvidor.editor.channel.worker", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Only show the notification while the app is in the background
            if (OfficeApp.getInstance().isAppBackground) {
                // All three workers use id 2000, so a new post replaces whichever of their
                // notifications is still shown.
                notificationManager.notify(2000, notify)
                trackingNotifyEvent("show_success", "notify_daily", null)
                return Result.success()
            } else {
                trackingNotifyEvent("show_cancel", "notify_daily", null)
                // This skip and an exception both return failure, so WorkManager does not retry
                // the run.
                return Result.Failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            trackingNotifyEvent("show_fail", "notify_daily", null)
            return Result.Failure()
        }
    }
}
