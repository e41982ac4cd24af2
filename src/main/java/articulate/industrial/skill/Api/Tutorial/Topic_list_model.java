/*
 * Gson maps a topic list response into name and image arrays and a two-dimensional array of detail
 * links. The keys are capitalised, and Gson matches them exactly as written in the annotations. A
 * key missing from the JSON leaves its array null.
 */
package articulate.industrial.skill.Api.Tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic_list_model {
    @SerializedName("Topicname")
    @Expose
    private String[] Topicname = null;
    @SerializedName("Topicimagelink")
    @Expose
    private String[] Topicimagelink = null;
    /**
     * Unlike the two fields above it, this one is nested, so each entry in the JSON list must
     * itself be a list of strings.
     */
    @SerializedName("Topicdetailslink")
    @Expose
    private String[][] Topicdetailslink = null;

    public String[] getTopicname() {
        return Topicname;
    }

    public void setTopicname(String[] topicname) {
        this.Topicname = topicname;
    }

    public String[] getTopicimagelink() {
        return Topicimagelink;
    }

    public void setTopicimagelink(String[] topicimagelink) {
        this.Topicimagelink = topicimagelink;
    }

    public String[][] getTopicdetailslink() {
        return Topicdetailslink;
    }

    public void setTopicdetailslink(String[][] topicdetailslink) {
        this.Topicdetailslink = topicdetailslink;
    }
}
