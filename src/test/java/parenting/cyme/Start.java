package parenting.cyme;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test (surefire's default run leaves it out): the content API stand-in serves
 * stubs/contentapi/content.json, Robolectric starts the app as Android would, and the main screen is printed
 * once the request has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Host.serve(new String(Files.readAllBytes(Paths.get(System.getProperty("basedir"), "stubs", "contentapi", "content.json")), StandardCharsets.UTF_8));
        MainActivity main = Host.launch();
        Host.awaitRequest();

        StringBuilder screen = new StringBuilder("=== Cyme, " + Host.today() + " ===\n");
        screen.append(((TextView) main.findViewById(R.id.theme_tv)).getText()).append('\n');
        screen.append(((TextView) main.findViewById(R.id.message_tv)).getText()).append('\n');
        screen.append("Legends:");
        for (View legend : main.legendBtns) {
            if (legend.getVisibility() == View.VISIBLE) {
                screen.append(' ').append(legend.getTag());
            }
        }
        if (main.findViewById(R.id.refresh_btn).getVisibility() == View.VISIBLE) {
            screen.append("\n[Retry]");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("\nDialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        System.out.println(screen);
    }
}
