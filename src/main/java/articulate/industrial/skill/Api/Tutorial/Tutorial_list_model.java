/*
 * Gson maps a tutorial list response into three flat string arrays: names, image links and topic
 * links. The keys are capitalised and must match the JSON exactly. A missing key leaves its array
 * null, and nothing here checks that the three arrays have equal length.
 */
package articulate.industrial.skill.Api.Tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tutorial_list_model {
    @SerializedName("Tutorialname")
    @Expose
    private String[] Tutorialname = null;
    @SerializedName("Tutorialimagelink")
    @Expose
    private String[] Tutorialimagelink = null;
    @SerializedName("Tutorialtopiclink")
    @Expose
    private String[] Tutorialtopiclink = null;

    public String[] getTutorialname() {
        return Tutorialname;
    }

    public void setTutorialname(String[] tutorialname) {
        this.Tutorialname = tutorialname;
    }

    public String[] getTutorialimagelink() {
        return Tutorialimagelink;
    }

    public void setTutorialimagelink(String[] tutorialimagelink) {
        this.Tutorialimagelink = tutorialimagelink;
    }

    public String[] getTutorialtopiclink() {
        return Tutorialtopiclink;
    }

    public void setTutorialtopiclink(String[] tutorialtopiclink) {
        this.Tutorialtopiclink = tutorialtopiclink;
    }
}
