/*
 * Checks the launch path from start to finish. The application class the manifest names is created
 * first. Host.launch then starts the activity the manifest marks as the launcher. Today's entry is
 * already in the Realm cache, so no network request is needed.
 */
package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import parenting.cyme.application.MyApplication;

/** The manifest's application starts, then the launcher activity opens with its views. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensMainScreenAfterTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Today's entry is cached, so the screen opens without a request.
        Host.cacheToday("Kindness", "Share a toy today.");

        MainActivity main = Host.launch();

        assertEquals(R.style.AppTheme, main.getThemeResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.settings_btn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.info_btn).getVisibility());
        // With an entry for today present, the retry button stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.refresh_btn).getVisibility());
        assertEquals("Theme: Kindness", ((TextView) main.findViewById(R.id.theme_tv)).getText().toString());
        assertEquals("Share a toy today.", ((TextView) main.findViewById(R.id.message_tv)).getText().toString());
        // cacheToday was given no legends, so every legend button must be hidden; one left visible
        // would mean buttons show by default.
        for (View legend : main.legendBtns) {
            assertEquals(View.GONE, legend.getVisibility());
        }
    }
}
