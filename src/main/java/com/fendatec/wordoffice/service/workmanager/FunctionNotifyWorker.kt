/*
 * Posts a feature-promotion notification under the fixed title from R.string.all. Its text is one
 * of ten strings picked at random, each tagged with a sub-type naming the promoted feature. doWork
 * sets the sub-type extra on splashNotify during the selection, so the content PendingIntent built
 * afterwards carries it. The channel is ensured on Android O and later, the notification is posted
 * only while the app is in the background, and each outcome is reported through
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

import java.util.Random

import com.fendatec.wordoffice.tracking.trackingNotifyEvent

class FunctionNotifyWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        try {
            val splashNotify = Intent(context, SplashNotifyActivity::class.java)
            splashNotify.putExtra("key_notify_type", "notify_function")
            val random = Random()
            // nextInt(10) gives 0 to 9, each with chance 1/10; 9 is the only value reaching else,
            // so the password text has the same 1/10 chance as every other string.
            val randomInt = random.nextInt(10)
            // Sub-types repeat across values: ftp covers 0 and 1, cloud covers 2 to 4, and
            // file-to-pdf covers 5 and 6. For example, cloud is chosen 3 times in 10.
            val contentText = when (randomInt) {
                0 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_ftp_notify")
                    context.getString(R.string.notify_ftp_1)
                }
                1 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_ftp_notify")
                    context.getString(R.string.notify_ftp_2)
                }
                2 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_cloud_notify")
                    context.getString(R.string.notify_cloud_1)
                }
                3 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_cloud_notify")
                    context.getString(R.string.notify_cloud_2)
                }
                4 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_cloud_notify")
                    context.getString(R.string.notify_cloud_3)
                }
                5 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_file_to_pdf_notify")
                    context.getString(R.string.notify_convert_1)
                }
                6 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_file_to_pdf_notify")
                    context.getString(R.string.notify_convert_2)
                }
                7 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_txt_recognize_notify")
                    context.getString(R.string.notify_convert_3)
                }
                8 -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_create_notify")
                    context.getString(R.string.notify_create_1)
                }
                else -> {
                    splashNotify.putExtra("key_notify_sub_type", "function_password_notify")
                    context.getString(R.string.notify_password_1)
                }
            }

            // Both branches below give FLAG_UPDATE_CURRENT alone before API 23 and add
            // FLAG_IMMUTABLE from 23, the level where that flag exists.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntentNotify = if (Build.VERSION.SDK_INT >= 23) {
                // With request code 8998 and no data, this matches the daily worker's
                // PendingIntent for the same activity, so FLAG_UPDATE_CURRENT swaps in this run's
                // extras.
                PendingIntent.getActivity(context, 8998, splashNotify, flag)
            } else {
                PendingIntent.getActivity(
                    context,
                    8998, splashNotify, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationBuilder = NotificationCompat.Builder(context, "com.fenvidor.editor.channel.worker")
            // The title is the same fixed string on every run; only the text varies.
            val contentTitle = context.getString(R.string.all)
            notificationBuilder.setContentTitle(contentTitle)
            notificationBuilder.setContentText(contentText)
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
            notificationBuilder.setSmallIcon(R.drawable.ic_word_office)
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder.setContentIntent(pendingIntentNotify)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setWhen(System.currentTimeMillis())

            val intent = Intent(context, SplashNotifyActivity::class.java)
            // Unlike the daily and file workers, this full-screen intent also adds
            // FLAG_UPDATE_CURRENT on API 23 and later; it still carries no extras.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

            notificationBuilder.setFullScreenIntent(pendingIntent, true)

            // The channel settings match the other two workers, so whichever of them runs first
            // creates the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("com.fenvidor.editor.channel.worker", "com.fenvidor.editor.channel.worker", NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }

            // Only show the notification while the app is in the background
            if (OfficeApp.getInstance().isAppBackground) {
                // The notification is built only at this point, after the channel exists; id 2000
                // replaces any notification from the other workers still showing.
                notificationManager.notify(2000, notificationBuilder.build())
                trackingNotifyEvent("show_success", "notify_function", null)
                return Result.success()
            } else {
                trackingNotifyEvent("show_cancel", "notify_function", null)
                // Skipping in the foreground returns failure, so WorkManager does not retry the
                // run.
                return Result.Failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            trackingNotifyEvent("show_fail", "notify_function", null)
            return Result.Failure()
        }
    }
}
