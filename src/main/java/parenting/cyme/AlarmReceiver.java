/*
 * Posts the daily reminder notification each time the scheduled alarm broadcast arrives. onReceive
 * builds a tap target that opens MainActivity and makes sure the notification channel exists on
 * Android O and later. It then gets the notification content from buildLocalNotification and posts
 * it.
 */
package parenting.cyme;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        Intent openMainActivity = new Intent(context, MainActivity.class);

        // Casting the current time to int gives a request code that usually differs from one
        // broadcast to the next.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                openMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists with the same
        // values does nothing, so repeating this on every alarm is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "notify_001",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }



        // The fixed id 0 means a new reminder replaces one that is still showing.
        notificationManager.notify(0, buildLocalNotification(context, contentIntent).build());

    }

    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pendingIntent) {

        // The channel id must match the one created in onReceive. The vibrate pattern alternates
        // off and on durations in milliseconds, starting with the delay before the first
        // vibration.
        return new NotificationCompat.Builder(context, "notify_001")
                .setContentTitle("Time for your daily Cyme")
                .setContentText("Remember to open Cyme to view your daily activity.")
                .setSmallIcon(R.mipmap.logo)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 })
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

}
