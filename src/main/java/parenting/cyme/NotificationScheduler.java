/*
 * Schedules and cancels the daily reminder alarm that triggers AlarmReceiver. setNotification
 * cancels any existing alarm, works out the next occurrence of the given hour and minute, and
 * registers a repeating wakeup alarm. cancelNotification rebuilds the same PendingIntent to remove
 * that alarm.
 */
package parenting.cyme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class NotificationScheduler {
    /**
     * Both methods use this code with the same intent, which is what lets cancelNotification match
     * the alarm set earlier.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    public static void setNotification(Context context, int hourOfDay, int minute) {
        // getInstance returns a calendar with the current date and time.
        Calendar today = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        cancelNotification(context);

        AlarmManager manager;
        PendingIntent pendingIntent;

        // if the time has already passed today, start tomorrow
        if (calendar.before(today)) {
            // For example, a call at 20:00 asking for 8:30 gives 8:30 tomorrow, while a call at
            // 7:00 keeps 8:30 today.
            calendar.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            // RTC_WAKEUP uses wall-clock time and wakes the device. INTERVAL_DAY repeats the alarm
            // every 24 hours from the first trigger.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    public static void cancelNotification(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pendingIntent);
        }
        // Cancelling the PendingIntent as well stops anything that still holds it from sending it.
        pendingIntent.cancel();
    }
}
