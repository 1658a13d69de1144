/*
 * Holds fixed strings for eight traits: a lowercase key for each, plus an uppercase description
 * constant whose name adds the _DESC suffix to the key's name.
 */
package parenting.cyme.modal;

public class Constant {
    /**
     * Keys are single lowercase words with no separators, so SELFCONTROL holds "selfcontrol"; an
     * equals check against them must match that exact spelling and case.
     */
    public static final String ATTACHMENT = "attachment";
    public static final String RESPONSIBILITY = "responsibility";
    public static final String PATIENCE = "patience";
    public static final String CREATIVITY = "creativity";
    public static final String COMPETENCE = "competence";
    public static final String SELFCONTROL = "selfcontrol";
    public static final String EMOTIONS = "emotions";
    public static final String GRATEFUL = "grateful";

    /**
     * Descriptions are stored already uppercased and are declared in a different order from the
     * keys (competence comes before patience here), so pair them by name, not by position.
     */
    public static final String ATTACHMENT_DESC = "ABILITY TO FORM RELATIONSHIPS BY LEARNING TO LOVE, TRUST, RELY ON OTHERS WHEN NEEDED AND BEING AUTHENTIC.";
    public static final String RESPONSIBILITY_DESC = "TAKE OWNERSHIP OF THEIR ROLES AND PROBLEMS. TAKE INITIATIVE AND ESTABLISH HEALTHY BOUNDARIES THAT PROTECT.";
    public static final String COMPETENCE_DESC = "DISCOVER OWN GIFTS, TALENTS AND STRENGTHS. DEVELOP PROBLEM-SOLVING AND DECISION-MAKING SKILLS.";
    public static final String PATIENCE_DESC = "ABILITY TO WAIT AND ACCEPT DELAYS CALMLY.";
    public static final String SELFCONTROL_DESC = "CONTROL ONE'S ACTIONS, EMOTIONS, DESIRES AND WILL. DEVELOP DELAYED GRATIFICATION. IDENTIFY AND DISTINGUISH NEEDS AND WANTS.";
    public static final String CREATIVITY_DESC = "ABILITY TO CREATE AND GENERATE PROBLEM-SOLVING IDEAS. DEVELOP INNOVATIVE AND IMAGINATIVE IDEAS.";
    public static final String EMOTIONS_DESC = "UNDERSTAND & SELF-REGULATE OWN EMOTIONS. ABILITY TO FREELY EXPRESS EMOTIONS APPROPRIATELY. DEVELOP EMPATHY AND ALTRUISM.";
    public static final String GRATEFUL_DESC = "BE CONTENTED WITH WHAT YOU HAVE. SHOW THANKFULNESS AND APPRECIATION.";
}
