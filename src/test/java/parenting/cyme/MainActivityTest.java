/*
 * Drives MainActivity against the local content server that Host sets up. The cases are a
 * successful fetch, a repeat launch served from the Realm cache, a day with no entry and its
 * retry, a refused connection, and the legend description dialog. The server's data file and the
 * in-memory Realm both outlive a single test, so each test starts from an empty server list and no
 * cached entry for today. Tests that fetch wait on the progress dialog the activity shows during a
 * request.
 */
package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import parenting.cyme.modal.Content;

/** The main screen against the content API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Without this, an entry cached by an earlier test would let a launch skip the request, and
     * awaitRequest would find no progress dialog to wait on.
     */
    @Before
    public void setUp() throws Exception {
        Host.clearCache();
        Host.serve("[]");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the tags of the visible legend buttons in legendBtns order, which the tests compare
     * with the legend names the server sent.
     */
    private static List<Object> visibleLegends(MainActivity main) {
        List<Object> tags = new ArrayList<>();
        for (View legend : main.legendBtns) {
            if (legend.getVisibility() == View.VISIBLE) {
                tags.add(legend.getTag());
            }
        }
        return tags;
    }

    @Test
    public void fetchesShowsAndStoresTodaysMessage() throws Exception {
        Host.serveToday("Patience", "Wait for the cake to rise.", "patience", "emotions");

        MainActivity main = Host.launch();
        Host.awaitRequest();

        assertEquals("Theme: Patience", text(main, R.id.theme_tv));
        assertEquals("Wait for the cake to rise.", text(main, R.id.message_tv));
        assertEquals(Arrays.<Object>asList("patience", "emotions"), visibleLegends(main));
        assertEquals(View.GONE, main.findViewById(R.id.refresh_btn).getVisibility());
        // The fetched entry must also be written to Realm under today's date exactly once; a
        // second copy would make the size 2.
        RealmResults<Content> stored = Realm.getDefaultInstance().where(Content.class).equalTo("date", Host.today()).findAll();
        assertEquals(1, stored.size());
        assertEquals("Wait for the cake to rise.", stored.first().getMessage());
    }

    @Test
    public void reopeningTheSameDayShowsTheCachedMessageWithoutARequest() throws Exception {
        Host.serveToday("Patience", "Wait for the cake to rise.", "patience");
        Host.launch();
        Host.awaitRequest();
        // A second request would show a new progress dialog, so the latest dialog staying the same
        // proves the second launch made none.
        Dialog firstProgress = ShadowDialog.getLatestDialog();
        // The server now answers with nothing, so the texts checked below can only come from the
        // cache.
        Host.serve("[]");

        MainActivity again = Host.launch();

        assertSame("a second request was made", firstProgress, ShadowDialog.getLatestDialog());
        assertEquals("Theme: Patience", text(again, R.id.theme_tv));
        assertEquals("Wait for the cake to rise.", text(again, R.id.message_tv));
        assertEquals(Arrays.<Object>asList("patience"), visibleLegends(again));
    }

    @Test
    public void noMessageTodayOffersRetryWhichFetchesItOnceAdded() throws Exception {
        // setUp left the server list empty, so the fetch finds no entry for today.
        MainActivity main = Host.launch();
        Host.awaitRequest();

        assertEquals("Oops.. Looks like there is no message today.", text(main, R.id.message_tv));
        View retry = main.findViewById(R.id.refresh_btn);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The server reads its file again on every request, so serving the entry now is enough for
        // the retry tap's new request to find it.
        Host.serveToday("Gratitude", "Say thank you.", "grateful");
        retry.performClick();
        Host.awaitRequest();

        assertEquals("Theme: Gratitude", text(main, R.id.theme_tv));
        assertEquals("Say thank you.", text(main, R.id.message_tv));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void noConnectionShowsTheErrorDialogAndRetry() throws Exception {
        // A one-element array lets the lambda hand the activity out, since a lambda can only
        // capture effectively final locals.
        final MainActivity[] main = new MainActivity[1];
        // The launch and its request both run while nothing listens on the port, so the connection
        // is refused; the server is listening again before the dialog is checked.
        Host.withoutServer(() -> {
            main[0] = Host.launch();
            try {
                Host.awaitRequest();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view's id comes from the appcompat resources because this is a support-library
        // AlertDialog.
        assertEquals("Error", ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Unable to retrieve data. Check your internet connection.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, main[0].findViewById(R.id.refresh_btn).getVisibility());
        assertEquals("OK", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click posts the dismissal to the main looper, so the looper is idled before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
    }

    @Test
    public void legendButtonOpensItsDescriptionUntilClosed() {
        Host.cacheToday("Gratitude", "Say thank you.", "grateful");
        MainActivity main = Host.launch();

        // The click shows the dialog through a fragment transaction, which only runs once the
        // looper is idled.
        main.findViewById(R.id.legend3_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("legend_desc_dialog");
        View view = dialog.getView();
        assertEquals("GRATEFULNESS: \n\nBE CONTENTED WITH WHAT YOU HAVE. SHOW THANKFULNESS AND APPRECIATION.",
                ((TextView) view.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(R.drawable.grateful,
                shadowOf(((ImageView) view.findViewById(R.id.icon_iv)).getDrawable()).getCreatedFromResId());

        // Closing must remove the fragment, not merely hide it, for findFragmentByTag to return
        // null.
        view.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("legend_desc_dialog"));
    }
}
