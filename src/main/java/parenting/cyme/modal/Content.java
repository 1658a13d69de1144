/*
 * Models one content item with a theme, message, date and a list of legend strings; Gson fills it
 * from JSON using the annotated names, and Realm can store it because it extends RealmObject.
 */
package parenting.cyme.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Content extends RealmObject {

    @SerializedName("theme")
    @Expose
    private String theme;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The date is kept as the raw string received, not parsed into a date type.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("legends")
    @Expose
    private RealmList<String> legends = null;

    /**
     * Replaces the null default with an empty list so addLegend can be called on a newly built
     * object; Realm also needs this public no-argument constructor.
     */
    public Content() {
        this.legends = new RealmList<String>();
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public RealmList<String> getLegends() {
        return legends;
    }

    public void setLegends(RealmList<String> legends) {
        this.legends = legends;
    }

    public void addLegend(String legend){
        this.legends.add(legend);
    }

    @Override
    public String toString() {
        return "Content{" +
                "theme='" + theme + '\'' +
                ", message='" + message + '\'' +
                ", date=" + date +
                ", legends=" + legends +
                '}';
    }
}
