/*
 * Reaches the info screen only through the main screen's info button, so the test also checks that
 * this button starts InfoActivity. It then taps legend buttons. A tapped legend fills the
 * description text and the large icon, and its own button switches to the full drawable. Every
 * other button shows the drawable named by its tag with the prefix s_.
 */
package parenting.cyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legend info screen from the main screen's info button. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Robolectric's shadow remembers the resource id a drawable was created from, so icons can be
     * compared by resource id.
     */
    private static int shownResId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedLegendIsHighlightedAndDescribedUntilBack() {
        Host.cacheToday("Kindness", "Share a toy today.");
        MainActivity main = Host.launch();
        main.findViewById(R.id.info_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();

        info.legend_patience_btn.performClick();
        assertEquals("PATIENCE: \n\nABILITY TO WAIT AND ACCEPT DELAYS CALMLY.",
                ((TextView) info.findViewById(R.id.info_tv)).getText().toString());
        assertEquals(R.drawable.patience, shownResId((ImageView) info.findViewById(R.id.icon_iv)));
        assertEquals(R.drawable.patience, shownResId(info.legend_patience_btn));

        info.legend_attachment_btn.performClick();
        assertEquals(R.drawable.attachment, shownResId((ImageView) info.findViewById(R.id.icon_iv)));
        assertEquals(R.drawable.attachment, shownResId(info.legend_attachment_btn));
        // Each button's tag names its drawable. Exactly one button may show the full drawable,
        // here attachment, and each other button must show its s_ variant. So the second tap has
        // to reset the patience button highlighted by the first.
        int highlighted = 0;
        for (ImageButton legend : info.legendBtns) {
            String name = legend.getTag().toString();
            if (shownResId(legend) == info.getResources().getIdentifier(name, "drawable", info.getPackageName())) {
                highlighted++;
            } else {
                assertEquals(info.getResources().getIdentifier("s_" + name, "drawable", info.getPackageName()),
                        shownResId(legend));
            }
        }
        assertEquals(1, highlighted);

        info.findViewById(R.id.back_btn).performClick();
        assertTrue(info.isFinishing());
    }
}
