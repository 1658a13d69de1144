/*
 * Schedules the daily reminder through NotificationScheduler at 08:00, fires the pending intent
 * Robolectric recorded for that alarm, and checks the one notification that results: its title,
 * channel, icon and the activity its tap opens. Sending the intent only queues the broadcast, so
 * the main looper has to be idled before the notification manager is read.
 */
package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily alarm's broadcast posts the reminder, whose tap opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void firedAlarmPostsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationScheduler.setNotification(app, 8, 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // The next scheduled alarm is the one setNotification just registered; send() delivers its
        // intent at once instead of waiting for 08:00.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals("Time for your daily Cyme", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("notify_001", reminder.getChannelId());
        // The channel has to be registered as well as named, since on Android 8 and later a
        // notification on an unknown channel is not shown.
        assertNotNull(notifications.getNotificationChannel("notify_001"));
        assertEquals(R.mipmap.logo, reminder.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
