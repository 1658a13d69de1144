package parenting.cyme;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Locale;

/**
 * Settings screen for the daily reminder. It keeps the on/off flag and the time in the "Settings"
 * preferences and passes them to NotificationScheduler.
 */
public class SettingsActivity extends AppCompatActivity {

    //UI Object
    EditText time_et;
    SwitchCompat notification_swt;
    Button back_btn, terms_btn;
    TextView title_tv, desc_tv, support_tv;
    ImageButton insta_btn, fb_btn, paypal_btn;
    SharedPreferences spSettings;
    /**
     * The reminder time on a 24-hour clock. These 8:00 values only build the default preference
     * string, and configureView replaces them with the stored time.
     */
    Integer defaultHour = 8;
    Integer defaultMin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before configureView, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.activity_settings);
        //prepare view
        configureView();
    }

    //back to homepage
    View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    //time picker when time editText clicked
    View.OnClickListener timeEtClickListener = new View.OnClickListener() {
        // The dialog opens at the current reminder time in 12-hour mode, because its last argument
        // is false.
        @Override
        public void onClick(View view) {
            //create time picker dialog
            TimePickerDialog tpd = new TimePickerDialog(SettingsActivity.this,
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            String time;
                            Integer hour = hourOfDay;
                            // Hours 12 to 23 are PM, and 13 to 23 lose 12, so 14:05 is stored as
                            // "02:05 PM" and 12:30 as "12:30 PM". Hours 0 to 11 stay AM.
                            if (hourOfDay >= 12) {
                                time = "PM";
                                hour = hourOfDay > 12 ? hourOfDay - 12 : hourOfDay;
                            } else {
                                time = "AM";
                            }
                            //define time string format and set to editText
                            String myFormat = "%02d:%02d %s";
                            time = String.format(Locale.ENGLISH, myFormat, hour, minute, time);
                            //save time and assign to global (24-hour clock)
                            defaultHour = hourOfDay;
                            defaultMin = minute;
                            // configureView parses this string at fixed positions, so the
                            // two-digit hour must stay at characters 0-1 and the minutes at 3-4.
                            spSettings.edit().putString("notification_time", time).apply();
                            //update view on UI
                            time_et.setText(time);
                            // This reruns the switch logic. With the switch on, the new time is
                            // scheduled and the toast shows. With it off, the reminder is only
                            // cancelled again.
                            configureSwitch();
                        }
                    }, defaultHour, defaultMin, false);
            //show time picker dialog
            tpd.show();
        }
    };

    //open terms activity
    View.OnClickListener termsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SettingsActivity.this, TermsActivity.class);
            startActivity(intent);
        }
    };

    //when switch is toggled
    CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            configureSwitch();
        }
    };

    //save switch state, update time field and schedule or cancel notification
    private void configureSwitch() {
        // This reads the switch itself rather than a parameter, so a toggle and a time change take
        // the same path. It also persists the flag and enables or greys out the time field.
        if (notification_swt.isChecked()) {
            spSettings.edit().putBoolean("to_be_notified", true).apply();
            time_et.setEnabled(true);
            time_et.setTextColor(getResources().getColor(R.color.primaryTextColor));
            setNotification(true);
            //show toast to notify
            String myFormat = "%02d:%02d %s";
            String time = "AM";
            Integer hour = defaultHour;

            // Same 12-hour conversion as the picker, so the toast matches the text in the field.
            if (defaultHour >= 12) {
                time = "PM";
                hour = hour > 12 ? hour - 12 : hour;
            }
            //define time string format for the toast
            time = String.format(Locale.ENGLISH, myFormat, hour, defaultMin, time);
            Toast.makeText(this, "Notification set at " + time + " daily.", Toast.LENGTH_SHORT).show();
        } else {
            spSettings.edit().putBoolean("to_be_notified", false).apply();
            time_et.setEnabled(false);
            time_et.setTextColor(getResources().getColor(R.color.disableGray));
            setNotification(false);
        }
    }

    /**
     * true schedules the reminder at defaultHour:defaultMin. false cancels whatever is scheduled.
     */
    private void setNotification(boolean state) {
        if (state) {
            NotificationScheduler.setNotification(this, defaultHour, defaultMin);
        } else {
            NotificationScheduler.cancelNotification(this);
        }
    }

    View.OnClickListener instaListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // ACTION_VIEW with CATEGORY_BROWSABLE hands the page to a browser or a matching app.
            // startActivity throws ActivityNotFoundException when no app can handle it.
            Intent i = new Intent()
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse("https://www.instagram.com/nestlingofficial"));
            startActivity(i);
        }
    };
    View.OnClickListener fbListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse("https://www.facebook.com/nestlingofficial"));
            startActivity(i);
        }
    };
    View.OnClickListener paypalListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent()
                    .setAction(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse("https://www.paypal.me/Nestling"));
            startActivity(i);
        }
    };

    /**
     * Preferences are read before the views are bound, so the switch state and time text are ready
     * to apply. With nothing stored, the time falls back to "08:00" from the field values and the
     * switch to off. The hour and minute come from characters 0-1 and 3-4, so both "08:00" and
     * "02:05 PM" parse, and a PM suffix adds 12 back to hours below 12, so "02:05 PM" gives 14:05
     * and "12:30 PM" gives 12:30. A stored value shorter than five characters, or with non-digits
     * there, makes substring or parseInt throw.
     */
    private void configureView() {
        //load settings
        spSettings = getSharedPreferences("Settings", MODE_PRIVATE);
        //load default notification time
        //default notification set at 8.00am
        String defaultNotificationTime = spSettings.getString("notification_time",
                String.format(Locale.ENGLISH, "%02d:%02d", defaultHour, defaultMin));
        //load default notification
        Boolean toBeNotified = spSettings.getBoolean("to_be_notified", false);
        //assign to global
        defaultHour = Integer.parseInt(defaultNotificationTime.substring(0, 2));
        defaultMin = Integer.parseInt(defaultNotificationTime.substring(3, 5));
        if (defaultNotificationTime.endsWith("PM") && defaultHour < 12) {
            defaultHour += 12;
        }

        // One typeface is loaded from assets and shared by every text view below.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/nickname.otf");

        notification_swt = findViewById(R.id.notification_swt);
        time_et = findViewById(R.id.notify_time_et);
        back_btn = findViewById(R.id.back_btn);
        terms_btn = findViewById(R.id.terms_btn);
        insta_btn = findViewById(R.id.insta_btn);
        fb_btn = findViewById(R.id.fb_btn);
        paypal_btn = findViewById(R.id.pp_btn);
        title_tv = findViewById(R.id.settings_title_textView);
        desc_tv = findViewById(R.id.notification_desc_tv);
        support_tv = findViewById(R.id.support_us_tv);

        //set font
        title_tv.setTypeface(typeFace);
        desc_tv.setTypeface(typeFace);
        support_tv.setTypeface(typeFace);
        terms_btn.setTypeface(typeFace);
        notification_swt.setTypeface(typeFace);
        time_et.setTypeface(typeFace);
        back_btn.setTypeface(typeFace);

        //settings view
        notification_swt.setChecked(toBeNotified);
        // The stored string is shown as it is. A picked time keeps its AM/PM suffix, while the
        // default shows as "08:00".
        time_et.setText(defaultNotificationTime);

        //set listener
        back_btn.setOnClickListener(homeClickListener);
        time_et.setOnClickListener(timeEtClickListener);
        // This is attached after setChecked above, so restoring the saved state does not fire
        // configureSwitch. Otherwise every opening of the screen would reschedule the reminder and
        // show the toast.
        notification_swt.setOnCheckedChangeListener(switchChangeListener);
        terms_btn.setOnClickListener(termsListener);
        fb_btn.setOnClickListener(fbListener);
        insta_btn.setOnClickListener(instaListener);
        paypal_btn.setOnClickListener(paypalListener);
    }
}
