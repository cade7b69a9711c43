/*
 * Builds and posts one notification each time this receiver runs. The title and text come from the
 * configured lists, and tapping it opens FirstActivity on top of its declared parent stack. On
 * Android O and later the notification is tagged with a fixed channel id, and that channel is
 * registered just before posting. Any exception while building or posting is printed and
 * swallowed, so a failure leaves no notification behind.
 */
package com.sysafen.sub.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.init.ConfigFlurry;
import com.sysafen.sub.document.init.ToolsAll;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String NAME =
            "com.commonsware.cwac.wakeful.WakefulIntentService";
    public static final String LAST_ALARM = "lastAlarm";
    /**
     * Used both to tag the notification and to create the channel, so the two always name the same
     * channel on O and later.
     */
    private static final String CHANNEL_ID = "com.samplestudio.notificationDemo.channelId";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.e("SampleStudio", "AlarmReceiver");
            Intent notificationIntent = new Intent(context, FirstActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FirstActivity.class);
            stackBuilder.addNextIntent(notificationIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses the same
            // PendingIntent slot and updates it rather than adding a new one.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder noti = new Notification.Builder(context);
            Notification notification = null;
            // pick one of the configured notification texts at random
            int random = new Random().nextInt(ConfigFlurry.getSizeListContentNotifi(context));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                noti.setChannelId(CHANNEL_ID);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = noti.setContentTitle(ConfigFlurry.getListContentNotifiTitle(context)[random])
                        .setContentText(ConfigFlurry.getListContentNotifiText(context)[random])
                        .setTicker("New Message Alert!").setSmallIcon(ToolsAll.getIdFromMimap(context, "appicon"))
                        .setContentIntent(pendingIntent).build();
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "NotificationDemo", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Fixed id 0 means each alarm replaces the previous notification instead of stacking
            // another one.
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("SampleStudio AlarmReceiver Noti: Exception : " + e.getMessage());
        }
    }
}
