/*
 * Shows today's parenting message, its theme and the legend buttons that apply to it. The content
 * comes from the local Realm cache or, when the cache has nothing, from the web service. onCreate
 * sets up the views and calls retrieveData, which looks up today's date in Realm. A hit goes
 * straight to populateView, while a miss shows a progress dialog, fetches from the API, stores the
 * first result and then populates. The refresh button reruns retrieveData after an empty reply or
 * a failure, and each legend button opens LegendDescDialogFragment.
 */
package parenting.cyme;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import parenting.cyme.modal.Content;
import parenting.cyme.networking.ApiService;
import parenting.cyme.networking.NetworkProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Opened when the activity is constructed and used on the main thread by both the cache lookup
     * and the network callbacks.
     */
    final Realm realm = Realm.getDefaultInstance();

    ImageButton settingsBtn, infoBtn, refresh_btn;
    ImageButton[] legendBtns;
    ImageButton legend1_btn, legend2_btn, legend3_btn, legend4_btn;
    ImageButton legend5_btn, legend6_btn, legend7_btn, legend8_btn;

    TextView message_tv;
    TextView theme_tv;
    TextView label_tv;

    /**
     * The content currently shown. retrieveData sets it from the cache or from the network reply,
     * and only populateView reads it.
     */
    Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so that the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        configureView();
        retrieveData();
    }


    private void configureView() {
        Typeface ubuntu_medium = Typeface.createFromAsset(getAssets(), "fonts/nickname.otf");
        settingsBtn = findViewById(R.id.settings_btn);
        infoBtn = findViewById(R.id.info_btn);
        message_tv = findViewById(R.id.message_tv);
        theme_tv = findViewById(R.id.theme_tv);
        label_tv = findViewById(R.id.label_tv);

        legend1_btn = findViewById(R.id.legend1_btn);
        legend2_btn = findViewById(R.id.legend2_btn);
        legend3_btn = findViewById(R.id.legend3_btn);
        legend4_btn = findViewById(R.id.legend4_btn);
        legend5_btn = findViewById(R.id.legend5_btn);
        legend6_btn = findViewById(R.id.legend6_btn);
        legend7_btn = findViewById(R.id.legend7_btn);
        legend8_btn = findViewById(R.id.legend8_btn);
        refresh_btn = findViewById(R.id.refresh_btn);

        // Unlike in InfoActivity, these buttons get their click listener only in populateView, and
        // only the ones named by today's content.
        this.legendBtns = new ImageButton[] { legend1_btn, legend2_btn, legend3_btn, legend4_btn,
                legend5_btn, legend6_btn, legend7_btn, legend8_btn };

        message_tv.setTypeface(ubuntu_medium);
        theme_tv.setTypeface(ubuntu_medium);
        label_tv.setTypeface(ubuntu_medium);

        settingsBtn.setOnClickListener(settingsClickListener);
        infoBtn.setOnClickListener(infoClickListener);
        refresh_btn.setOnClickListener(refreshClickListener);
    }

    /**
     * The button's tag is passed on as the legend key, so the tags in activity_main must equal the
     * case strings in LegendDescDialogFragment.
     */
    View.OnClickListener legendsInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fm = getSupportFragmentManager();
            String legendName = v.getTag().toString();
            LegendDescDialogFragment legendDescDialogFragment = LegendDescDialogFragment.newInstance(legendName);
            legendDescDialogFragment.show(fm, "legend_desc_dialog");
        }
    };

    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(i);
        }
    };

    View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(MainActivity.this, InfoActivity.class);
            startActivity(i);
        }
    };

    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retrieveData();
        }
    };

    public void retrieveData() {
        // The yyyy-MM-dd pattern with an English locale yields a zero-padded year-month-day
        // string. That same string is compared with the stored date field and sent to getContent.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        final RealmResults<Content> contents = this.realm.where(Content.class).equalTo("date", today).findAll();

        if(contents.isEmpty() || contents.size() == 0) {
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Retrieving today's message...");
            // The progress dialog cannot be cancelled, so the user waits until one of the
            // callbacks below dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            ApiService networkService = NetworkProvider.getService(ApiService.class);
            Call<List<Content>> call = networkService.getContent(today);
            // On Android, Retrofit runs these callbacks on the main thread, so using realm and the
            // views inside them stays on the thread that created them.
            call.enqueue(new Callback<List<Content>>() {
                @Override
                public void onResponse(Call<List<Content>> call, Response<List<Content>> response) {
                    Log.d("Response", "Response URL: " + response);
                    // Only the first item of a non-empty list is used. A null body or an empty
                    // list is treated as no message for today.
                    if (response.body() != null && response.body().size() > 0) {
                        Content content = response.body().get(0);

                        // The delete and the insert share one transaction, so today's cached rows
                        // are replaced together with the new item.
                        realm.beginTransaction();
                        // deletes today's cached Content objects
                        contents.deleteAllFromRealm();
                        realm.insert(content);
                        realm.commitTransaction();

                        MainActivity.this.content = content;
                        populateView();
                        // Refresh is hidden once content is shown. Only the empty-reply and
                        // failure paths make it visible again.
                        refresh_btn.setVisibility(View.GONE);
                    } else {
                        message_tv.setText("Oops.. Looks like there is no message today.");
                        refresh_btn.setVisibility(View.VISIBLE);
                    }
                    mProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<Content>> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("Unable to retrieve data. Check your internet connection.")
                            .setTitle("Error");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Both dialogs are open at this point: the progress dialog closes here, while
                    // the error alert stays until OK is tapped.
                    mProgressDialog.dismiss();
                    refresh_btn.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Get the data
            this.content = contents.first();
            populateView();
        }
    }

    private void populateView() {
        if(this.content != null) {
            String theme = "Theme: " + this.content.getTheme();
            theme_tv.setText(theme);
            message_tv.setText(this.content.getMessage());

            // Buttons that the legends list does not name keep whatever visibility they already
            // had, so a button shown once stays shown on later calls.
            List<String> legends = this.content.getLegends();
            for (String legend: legends) {
                for (ImageButton btn: this.legendBtns) {
                    // Each legend name is compared with every button's tag. A name with no
                    // matching tag is skipped, and a duplicate name just repeats the same
                    // settings.
                    if(btn.getTag().equals(legend)) {
                        btn.setVisibility(View.VISIBLE);
                        btn.setOnClickListener(this.legendsInfoClickListener);
                    }
                }
            }
        }
    }


}
