/*
 * Opens SettingsActivity through the main screen's settings button. It checks how the screen keeps
 * the reminder state in the Settings shared preferences under to_be_notified and
 * notification_time. The switch and the time picker set or cancel one repeating alarm for
 * AlarmReceiver. The test also checks that the link buttons open a browser at fixed addresses and
 * that the terms screen shows a tappable mail link. Preferences written in one step are read back
 * by a later openSettings in the same test.
 */
package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the daily reminder, its time, the links and the terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * This is the same preferences file the activity writes, read here to check what it stored.
     */
    private SharedPreferences settings;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Caching today's entry lets every launch of the main screen open without a request to the
        // content server.
        Host.cacheToday("Kindness", "Share a toy today.");
    }

    /** Opens the settings screen from the main screen's button. */
    private static SettingsActivity openSettings() {
        MainActivity main = Host.launch();
        main.findViewById(R.id.settings_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity's views already hold the
        // stored state.
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    /** Checks the one alarm: daily, for AlarmReceiver, at the next hour:minute within a day. */
    private void assertDailyAlarmAt(int hour, int minute) {
        // There must be exactly one alarm: switching on again or picking a new time has to replace
        // the previous alarm, not add a second.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger must be the next occurrence, at most a second in the past to allow for the
        // time since scheduling, and at most one day ahead. For example, at 15:00 a time of 14:05
        // must trigger tomorrow at 14:05, not today.
        long now = System.currentTimeMillis();
        assertTrue(alarm.getTriggerAtMs() > now - 1000);
        assertTrue(alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        // Calendar.getInstance uses the default time zone, so the trigger is checked as local
        // wall-clock hour and minute.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    /**
     * updateTime only moves the picker; the time-set listener runs when the positive button is
     * clicked.
     */
    private static void pickTime(SettingsActivity screen, int hour, int minute) {
        screen.time_et.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsDefaultOrStoredStateUntilBack() {
        SettingsActivity screen = openSettings();
        // With nothing stored, the switch is off and the field shows 08:00 in 24-hour form, while
        // a stored time is shown exactly as stored, such as 09:30 AM.
        assertFalse(screen.notification_swt.isChecked());
        assertEquals("08:00", screen.time_et.getText().toString());
        screen.back_btn.performClick();
        assertTrue(screen.isFinishing());

        // apply() updates the in-memory preferences at once, so the next openSettings reads the
        // new values.
        settings.edit().putBoolean("to_be_notified", true).putString("notification_time", "09:30 AM").apply();
        screen = openSettings();
        assertTrue(screen.notification_swt.isChecked());
        assertEquals("09:30 AM", screen.time_et.getText().toString());
    }

    @Test
    public void switchSetsAndCancelsTheDailyReminder() {
        SettingsActivity screen = openSettings();

        // setChecked fires the switch's change listener just as a tap would, and that listener
        // stores the flag and schedules the alarm.
        screen.notification_swt.setChecked(true);
        assertTrue(settings.getBoolean("to_be_notified", false));
        assertTrue(screen.time_et.isEnabled());
        assertDailyAlarmAt(8, 0);
        // With the default time, the alarm is set for 08:00 and the toast reports it in 12-hour
        // form as 08:00 AM.
        assertEquals("Notification set at 08:00 AM daily.", ShadowToast.getTextOfLatestToast());

        screen.notification_swt.setChecked(false);
        assertFalse(settings.getBoolean("to_be_notified", true));
        assertFalse(screen.time_et.isEnabled());
        // A disabled field is also greyed with the disableGray colour.
        assertEquals(screen.getResources().getColor(R.color.disableGray), screen.time_et.getCurrentTextColor());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void pickedAfternoonTimeIsStoredRescheduledAndSurvivesReopening() {
        SettingsActivity screen = openSettings();
        screen.notification_swt.setChecked(true);
        screen.time_et.performClick();
        ShadowTimePickerDialog picker = shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
        // The picker opens at the current setting, here the 08:00 default.
        assertEquals(8, picker.getHourOfDay());
        assertEquals(0, picker.getMinute());

        pickTime(screen, 14, 5);
        // 14:05 is stored as 02:05 PM: a 12-hour clock, a zero-padded hour and an AM/PM suffix.
        assertEquals("02:05 PM", settings.getString("notification_time", null));
        assertEquals("02:05 PM", screen.time_et.getText().toString());
        assertDailyAlarmAt(14, 5);
        assertEquals("Notification set at 02:05 PM daily.", ShadowToast.getTextOfLatestToast());

        // A fresh activity must parse 02:05 PM back to hour 14 for the picker. Switching off and
        // on again must reschedule from the stored time rather than from the default.
        SettingsActivity reopened = openSettings();
        reopened.time_et.performClick();
        assertEquals(14, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
        reopened.notification_swt.setChecked(false);
        reopened.notification_swt.setChecked(true);
        assertDailyAlarmAt(14, 5);
        assertEquals("Notification set at 02:05 PM daily.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderStartsTodayOrTomorrowWhenTheTimeHasPassed() {
        SettingsActivity screen = openSettings();
        screen.notification_swt.setChecked(true);
        Calendar time = Calendar.getInstance();

        // A time two minutes in the past must push the first trigger to tomorrow, more than 23
        // hours away; two minutes ahead must keep it today, under an hour away. At 10:30, for
        // example, 10:28 triggers about 23h58m later and 10:32 about 2 minutes later.
        time.add(Calendar.MINUTE, -2);
        pickTime(screen, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        // now is taken once, after the first pick, so both bounds are measured from the same
        // instant.
        long now = System.currentTimeMillis();
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > now + 23 * AlarmManager.INTERVAL_HOUR);

        time.add(Calendar.MINUTE, 4);
        pickTime(screen, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() < now + AlarmManager.INTERVAL_HOUR);
    }

    @Test
    public void linkButtonsOpenTheirPagesInABrowser() {
        SettingsActivity screen = openSettings();
        String[][] links = {
                { "insta", "https://www.instagram.com/nestlingofficial" },
                { "fb", "https://www.facebook.com/nestlingofficial" },
                { "pp", "https://www.paypal.me/Nestling" } };
        // Each prefix names a button id such as insta_btn. Each button must start a browsable VIEW
        // intent whose data is the matching address.
        for (String[] link : links) {
            screen.findViewById(screen.getResources().getIdentifier(link[0] + "_btn", "id", screen.getPackageName()))
                    .performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertEquals(Uri.parse(link[1]), started.getData());
        }
    }

    @Test
    public void termsShowWithAClickableMailLinkUntilClosed() {
        SettingsActivity screen = openSettings();
        screen.terms_btn.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), started.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, started).setup().get();

        TextView content = terms.findViewById(R.id.terms_content_textView);
        assertTrue(content.getText().toString().contains("TERMS OF USE AND END USER LICENSE AGREEMENT"));
        // The whole text must hold exactly one URLSpan, the mail link. A LinkMovementMethod is
        // needed too, since without it spans in a TextView do not react to taps.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("mailto:support@nestling.example", links[0].getURL());
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);

        terms.findViewById(R.id.close_btn).performClick();
        assertTrue(terms.isFinishing());
    }
}
