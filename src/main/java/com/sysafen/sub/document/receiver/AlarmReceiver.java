/*
 * Posts a notification each time this broadcast arrives, with a title and text picked at random
 * from lists held in PreferencesUtils. Tapping it opens FirstActivity with a "from_notifi" extra
 * through a TaskStackBuilder, so the parent activities declared for FirstActivity sit beneath it.
 * On Android O and later a channel is attached to the builder and registered before notify. Any
 * exception inside onReceive is caught and printed instead of propagated.
 */
package com.sysafen.sub.document.receiver;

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

import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String LAST_ALARM="lastAlarm";
    private static final String CHANNEL_ID = "com.demodev.notificationDemo.channelId";

    public static final String NAME =
            "com.commonsware.cwac.wakeful.WakefulIntentService";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            Log.e("DemoDev", "AlarmReceiver");

            Intent notificationIntent;
            PendingIntent pendingIntent;
            TaskStackBuilder stackBuilder;
            notificationIntent = new Intent(context, FirstActivity.class);
            notificationIntent.putExtra("from_notifi", "notifi");
            stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(FirstActivity.class);
            stackBuilder.addNextIntent(notificationIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification reuses the same
            // PendingIntent and replaces its extras.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(context);
            Notification notification = null;
            Random r = new Random();
            // nextInt needs a positive bound, so an empty content list throws
            // IllegalArgumentException; the catch below absorbs it and nothing is posted. One
            // index picks both title and text, so both arrays need at least that many entries. For
            // example, a size of 5 yields an index from 0 to 4.
            int random = r.nextInt(PreferencesUtils.getSizeListContentNotifi(context));
            // The channel must be set before build() so the notification carries it
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            }
            // Below JELLY_BEAN the builder is never built and notification stays null.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.setContentTitle(PreferencesUtils.getListContentNotifiTitle(context)[random])
                        .setContentText(PreferencesUtils.getListContentNotifiText(context)[random])
                        .setTicker("New Message Alert!")
                        .setSmallIcon(ToolsAll.getIdFromMimap(context,"ic_launcher"))
                        .setContentIntent(pendingIntent).build();
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NotificationDemo", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // The id is fixed at 0, so each alarm replaces the previous notification instead of
            // adding another.
            notificationManager.notify(0, notification);

        }catch (Exception e){
            e.printStackTrace();
            System.out.println("DemoDev AlarmReceiver Noti: Exception : " +e.getMessage());
        }
    }
}
