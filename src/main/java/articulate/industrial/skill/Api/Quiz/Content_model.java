/*
 * Gson maps a JSON body into one flat subject array and three two-dimensional string arrays:
 * topic, apilink and imagelink. Each field is matched by its SerializedName key. A field stays
 * null when its key is missing from the response. The setters only replace the stored array
 * reference.
 */
package articulate.industrial.skill.Api.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content_model {
    @SerializedName("subject")
    @Expose
    private String[] subject = null;
    /**
     * Typed as an array of string arrays, so the JSON for this key must be a list of lists; a flat
     * list of strings fails to parse.
     */
    @SerializedName("topic")
    @Expose
    private String[][] topic = null;
    @SerializedName("apilink")
    @Expose
    private String[][] apilink = null;
    @SerializedName("imagelink")
    @Expose
    private String[][] imagelink = null;

    public String[][] getImagelink() {
        return imagelink;
    }

    public void setImagelink(String[][] imagelink) {
        this.imagelink = imagelink;
    }

    public String[] getSubject() {
        return subject;
    }

    public void setSubject(String[] subject) {
        this.subject = subject;
    }

    public String[][] getTopic() {
        return topic;
    }

    public void setTopic(String[][] topic) {
        this.topic = topic;
    }

    public String[][] getApilink() {
        return apilink;
    }

    public void setApilink(String[][] apilink) {
        this.apilink = apilink;
    }
}
