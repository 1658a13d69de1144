/*
 * Shows a pop-up dialog describing a single legend value, chosen by the key passed to newInstance.
 * newInstance stores that key in the fragment arguments. onCreateView inflates the layout, clears
 * the window background and calls configureView. configureView reads the key back, fills the
 * description text and icon by switching on it, and wires the close button to dismiss.
 */
package parenting.cyme;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class LegendDescDialogFragment extends DialogFragment {
    /**
     * The Bundle key under which newInstance stores the legend and configureView reads it back.
     */
    private static String KEY_LEGEND = "legend";

    Button close_btn;
    ImageView icon_iv;
    TextView desc_tv;

    /**
     * The framework re-creates fragments through this no-argument constructor, which is why the
     * legend travels in the arguments rather than as a constructor parameter.
     */
    public LegendDescDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The legend should be one of the eight case strings in configureView, such as patience.
     * Arguments are restored along with the fragment, so the choice survives re-creation.
     */
    public static LegendDescDialogFragment newInstance(String legend) {
        Bundle args = new Bundle();
        args.putString(KEY_LEGEND, legend);
        LegendDescDialogFragment legendDescDialogFragment = new LegendDescDialogFragment();
        legendDescDialogFragment.setArguments(args);
        return legendDescDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_legend_desc_dialog, container, false);
        // A transparent window background leaves only the inflated layout's own shapes and colours
        // visible around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        configureView(view);
        return view;
    }

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing removes the dialog and returns the user to the activity underneath.
            dismiss();
        }
    };

    private void configureView(View v) {
        Typeface ubuntu_medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/nickname.otf");
        close_btn = v.findViewById(R.id.close_btn);
        icon_iv = v.findViewById(R.id.icon_iv);
        desc_tv = v.findViewById(R.id.desc_tv);

        close_btn.setOnClickListener(closeListener);

        desc_tv.setTypeface(ubuntu_medium);
        close_btn.setTypeface(ubuntu_medium);

        // A null key would make the switch throw, so callers must go through newInstance with a
        // non-null legend. An unknown key leaves the text empty and the icon as the layout defines
        // it.
        String legend = getArguments().getString(KEY_LEGEND);
        String description = "";

        // The same keys and nearly the same texts appear in InfoActivity's legend listener, so
        // keep the two in step when editing either one.
        switch(legend) {
            case "responsibility":      description = "RESPONSIBILITY: \n\nTAKE OWNERSHIP OF THEIR ROLES AND PROBLEMS. " +
                    "TAKE INITIATIVE AND ESTABLISH HEALTHY BOUNDARIES THAT PROTECT.";
                icon_iv.setImageResource(R.drawable.responsibility);
                break;
            case "grateful":            description = "GRATEFULNESS: \n\nBE CONTENTED WITH WHAT YOU HAVE. " +
                    "SHOW THANKFULNESS AND APPRECIATION.";
                icon_iv.setImageResource(R.drawable.grateful);
                break;
            case "patience":            description = "PATIENCE: \n\nABILITY TO WAIT AND ACCEPT DELAYS CALMLY.";
                icon_iv.setImageResource(R.drawable.patience);
                break;
            case "competence":          description = "COMPETENCE: \n\nDISCOVER OWN GIFTS, TALENTS AND STRENGTHS. " +
                    "DEVELOP PROBLEM-SOLVING AND DECISION-MAKING SKILLS.";
                icon_iv.setImageResource(R.drawable.competence);
                break;
            case "emotions":            description = "EMOTIONS: \n\nUNDERSTAND & SELF-REGULATE OWN EMOTIONS. " +
                    "ABILITY TO FREELY EXPRESS EMOTIONS APPROPRIATELY. " +
                    "DEVELOP EMPATHY AND ALTRUISM.";
                icon_iv.setImageResource(R.drawable.emotions);
                break;
            case "creativity":          description = "CREATIVITY: \n\nABILITY TO CREATE AND GENERATE " +
                    "PROBLEM-SOLVING IDEAS. DEVELOP INNOVATIVE AND IMAGINATIVE IDEAS.";
                icon_iv.setImageResource(R.drawable.creativity);
                break;
            case "selfcontrol":         description = "SELF-CONTROL: \n\nCONTROL ONE'S ACTIONS, EMOTIONS, DESIRES AND WILL. " +
                    "DEVELOP DELAYED GRATIFICATION. IDENTIFY AND DISTINGUISH NEEDS AND WANTS.";
                icon_iv.setImageResource(R.drawable.selfcontrol);
                break;
            case "attachment":          description = "ATTACHMENT\n\nABILITY TO FORM RELATIONSHIPS BY LEARNING TO LOVE, TRUST, " +
                    "RELY ON OTHERS WHEN NEEDED AND BEING AUTHENTIC.";
                icon_iv.setImageResource(R.drawable.attachment);
                break;
        }
        desc_tv.setText(description);
    }
}
