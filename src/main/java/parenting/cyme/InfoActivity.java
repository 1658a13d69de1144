/*
 * Shows a screen that explains the eight legend values, with one image button per value and a
 * shared text and icon area. onCreate inflates the layout, and configureView looks up every view,
 * applies the asset font and wires the listeners. After that, each tap on a legend button first
 * runs reset_buttons to put every button back to its s_ image. It then switches on the tapped
 * button's tag to show that value's description, gives that button its plain image and copies the
 * same image into icon_iv. The back button just finishes the activity.
 */
package parenting.cyme;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class InfoActivity extends AppCompatActivity {
    Button back_btn;
    TextView info_tv, instruction_tv;
    ImageView icon_iv;
    ImageButton legend_responsibility_btn, legend_patience_btn, legend_grateful_btn, legend_competence_btn;
    ImageButton legend_emotions_btn, legend_creativity_btn, legend_selfcontrol_btn, legend_attachment_btn;
    /**
     * Holds the same eight buttons as the fields above so that listeners can be attached in one
     * loop. It is filled only in configureView.
     */
    ImageButton[] legendBtns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        configureView();
    }

    /**
     * Finishing pops this activity and returns to whichever one started it, such as MainActivity
     * through its info button.
     */
    View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener legendsInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resetting first ensures that only the tapped button shows its plain image. For
            // example, tapping patience after responsibility returns the responsibility button to
            // s_responsibility.
            reset_buttons();

            // Every legend button must carry a tag in the layout. The tag string picks the case
            // below, so it has to match one of the eight case labels exactly.
            String tag = v.getTag().toString();
            // If the tag matches no case, the text is cleared to empty, icon_iv keeps its previous
            // image and all buttons stay in their reset state.
            String description = "";

            switch(tag) {
                case "responsibility":      description = "RESPONSIBILITY: \n\nTAKE OWNERSHIP OF THEIR ROLES AND PROBLEMS. " +
                        "TAKE INITIATIVE AND ESTABLISH HEALTHY BOUNDARIES THAT PROTECT.";
                    legend_responsibility_btn.setImageResource(R.drawable.responsibility);
                    icon_iv.setImageResource(R.drawable.responsibility);
                    break;
                case "patience":            description = "PATIENCE: \n\nABILITY TO WAIT AND ACCEPT DELAYS CALMLY.";
                    legend_patience_btn.setImageResource(R.drawable.patience);
                    icon_iv.setImageResource(R.drawable.patience);
                    break;
                case "grateful":            description = " GRATEFULNESS: \n\nBE CONTENTED WITH WHAT YOU HAVE. " +
                        "SHOW THANKFULNESS AND APPRECIATION.";
                    legend_grateful_btn.setImageResource(R.drawable.grateful);
                    icon_iv.setImageResource(R.drawable.grateful);
                    break;
                case "competence":          description = "COMPETENCE: \n\nDISCOVER OWN GIFTS, TALENTS AND STRENGTHS. " +
                        "DEVELOP PROBLEM-SOLVING AND DECISION-MAKING SKILLS.";
                    legend_competence_btn.setImageResource(R.drawable.competence);
                    icon_iv.setImageResource(R.drawable.competence);
                    break;
                case "emotions":            description = "EMOTIONS: \n\nUNDERSTAND & SELF-REGULATE OWN EMOTIONS. " +
                        "ABILITY TO FREELY EXPRESS EMOTIONS APPROPRIATELY. " +
                        "DEVELOP EMPATHY AND ALTRUISM.";
                    legend_emotions_btn.setImageResource(R.drawable.emotions);
                    icon_iv.setImageResource(R.drawable.emotions);
                    break;
                case "creativity":          description = "CREATIVITY: \n\nABILITY TO CREATE AND GENERATE " +
                        "PROBLEM-SOLVING IDEAS. DEVELOP INNOVATIVE AND IMAGINATIVE IDEAS.";
                    legend_creativity_btn.setImageResource(R.drawable.creativity);
                    icon_iv.setImageResource(R.drawable.creativity);
                    break;
                case "selfcontrol":         description = "SELF-CONTROL: \n\nCONTROL ONE'S ACTIONS, EMOTIONS, DESIRES AND WILL. " +
                        "DEVELOP DELAYED GRATIFICATION. IDENTIFY AND DISTINGUISH NEEDS AND WANTS.";
                    legend_selfcontrol_btn.setImageResource(R.drawable.selfcontrol);
                    icon_iv.setImageResource(R.drawable.selfcontrol);
                    break;
                case "attachment":          description = "ATTACHMENT: \n\nABILITY TO FORM RELATIONSHIPS BY LEARNING TO LOVE, TRUST, " +
                        "RELY ON OTHERS WHEN NEEDED AND BEING AUTHENTIC.";
                    legend_attachment_btn.setImageResource(R.drawable.attachment);
                    icon_iv.setImageResource(R.drawable.attachment);
                    break;
            }
            // The text is set once, after the switch, so every case ends with info_tv updated,
            // including an unmatched tag.
            info_tv.setText(description);
        }
    };

    /**
     * Must run after setContentView, because every findViewById here reads the inflated
     * activity_info layout. The listeners attached at the end rely on the button fields filled
     * above them.
     */
    private void configureView() {
        // The font is loaded from assets once per call and shared by the three text views below.
        Typeface ubuntu_medium = Typeface.createFromAsset(getAssets(), "fonts/nickname.otf");
        back_btn = findViewById(R.id.back_btn);
        info_tv = findViewById(R.id.info_tv);
        instruction_tv = findViewById(R.id.instruction_tv);
        icon_iv = findViewById(R.id.icon_iv);

        info_tv.setTypeface(ubuntu_medium);
        instruction_tv.setTypeface(ubuntu_medium);
        back_btn.setTypeface(ubuntu_medium);

        legend_responsibility_btn = findViewById(R.id.legend_responsibility_btn);
        legend_patience_btn = findViewById(R.id.legend_patience_btn);
        legend_grateful_btn = findViewById(R.id.legend_grateful_btn);
        legend_competence_btn = findViewById(R.id.legend_competence_btn);
        legend_emotions_btn = findViewById(R.id.legend_emotions_btn);
        legend_creativity_btn = findViewById(R.id.legend_creativity_btn);
        legend_selfcontrol_btn = findViewById(R.id.legend_selfcontrol_btn);
        legend_attachment_btn = findViewById(R.id.legend_attachment_btn);

        // The order here has no effect on behaviour, because the array only drives the listener
        // loop.
        this.legendBtns = new ImageButton[] { legend_responsibility_btn, legend_patience_btn, legend_grateful_btn,
                legend_competence_btn, legend_emotions_btn, legend_creativity_btn, legend_selfcontrol_btn,
                legend_attachment_btn };

        back_btn.setOnClickListener(homeClickListener);
        // All eight buttons share one listener, which tells them apart by tag rather than by view
        // id.
        for (ImageButton btn : this.legendBtns) {
            btn.setOnClickListener(legendsInfoClickListener);
        }
    }

    /**
     * Sets every legend button to its s_ image so that the click listener can then give just one
     * button its plain image.
     */
    private void reset_buttons() {
        legend_responsibility_btn.setImageResource(R.drawable.s_responsibility);
        legend_patience_btn.setImageResource(R.drawable.s_patience);
        legend_grateful_btn.setImageResource(R.drawable.s_grateful);
        legend_competence_btn.setImageResource(R.drawable.s_competence);
        legend_emotions_btn.setImageResource(R.drawable.s_emotions);
        legend_creativity_btn.setImageResource(R.drawable.s_creativity);
        legend_selfcontrol_btn.setImageResource(R.drawable.s_selfcontrol);
        legend_attachment_btn.setImageResource(R.drawable.s_attachment);
    }
}
