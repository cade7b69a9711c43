/*
 * Builds, but does not post, the ongoing notification for an FTP service, with a tap action that
 * opens SplashActivity and an optional action that broadcasts a stop request. On Android 8.0 and
 * later it also creates the "ftpChannel" channel the first time it is needed. On older versions it
 * sets priority, category and visibility on the builder instead. The caller gets the builder back
 * and must post it.
 */
package word.alldocument.edit.service.ftp.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.ui.activity.SplashActivity

class FtpNotification {
    companion object {
        @JvmStatic
        fun buildNotification(
                ctx: Context,
                titleResId: Int,
                contentText: String?,
                hideStopButton: Boolean
        ): NotificationCompat.Builder {

            // CLEAR_TOP together with SINGLE_TOP brings an existing SplashActivity on top of the
            // task forward instead of stacking a new copy.
            val openIntent = Intent(ctx, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Android 12 and later require a mutability flag, and FLAG_IMMUTABLE stops the
            // receiver from changing the intent.
            val openPendingIntent =
                    PendingIntent.getActivity(ctx, 0, openIntent, PendingIntent.FLAG_IMMUTABLE)
            val timeNow = System.currentTimeMillis()

            // The channel id must match the one created below; on 8.0 and later a notification
            // that names a missing channel is not shown.
            return NotificationCompat.Builder(ctx, "ftpChannel").apply {
                setContentTitle(ctx.getString(titleResId))
                setContentText(contentText)
                setContentIntent(openPendingIntent)
                setSmallIcon(R.drawable.ic_off_sub)
                setTicker(ctx.getString(R.string.ftp_notif_starting))
                setWhen(timeNow)
                // Ongoing keeps the user from swiping it away, and onlyAlertOnce stops an updated
                // builder, reposted under the same id, from alerting again.
                setOngoing(true)
                setOnlyAlertOnce(true)

                if (!hideStopButton) {
                    val stopText = ctx.getString(R.string.ftp_notif_stop_server)
                    // setPackage limits the stop broadcast to this app's receivers, and
                    // FLAG_ONE_SHOT lets this pending intent fire only once.
                    val buttonPendingIntent = PendingIntent.getBroadcast(
                            ctx, 0, Intent("ez.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(ctx.packageName), PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                    addAction(
                            NotificationCompat.Action(
                                    android.R.drawable.ic_menu_close_clear_cancel,
                                    stopText, buttonPendingIntent
                            )
                    )
                }

                // From 8.0 importance comes from the channel, so it is created only when absent,
                // and an existing channel keeps its settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) run {
                    val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    var notificationChannel = notificationManager.getNotificationChannel("ftpChannel")
                    if (notificationChannel == null) {
                        notificationChannel =
                                NotificationChannel(
                                    "ftpChannel",
                                    "channel_ftp_message",
                                    NotificationManager.IMPORTANCE_HIGH)
                         notificationChannel.description = ("channel_ftp_message")

                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                } else {
                    // Below 8.0 there are no channels, so these builder fields set how prominent
                    // the notification is.
                    setCategory(Notification.CATEGORY_SERVICE)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    priority = NotificationCompat.PRIORITY_MAX
                }
            }
        }
    }

}
