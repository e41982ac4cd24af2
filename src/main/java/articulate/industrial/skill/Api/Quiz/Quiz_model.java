/*
 * Gson maps a quiz response into string arrays for questions, answers, images and explanations,
 * plus a two-dimensional array of choices. The code does not tie the arrays together by index, so
 * any matching of entries across them is up to the caller. Missing keys leave their fields null.
 */
package articulate.industrial.skill.Api.Quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quiz_model {
    /**
     * The JSON key is capitalised while the other keys here are not. Gson matches on the
     * annotation string, not the field name, so the field can be renamed freely but this string
     * must match the server.
     */
    @SerializedName("Questionlist")
    @Expose
    private String[] questionlist = null;
    @SerializedName("answerlist")
    @Expose
    private String[] answerlist = null;
    /**
     * This is the only two-dimensional field in the class, so its JSON value must be a list of
     * lists of strings.
     */
    @SerializedName("choicelist")
    @Expose
    private String[][] choicelist = null;
    @SerializedName("imagelist")
    @Expose
    private String[] imagelist = null;
    @SerializedName("explanationlist")
    @Expose
    private String[] explanationlist = null;

    public String[] getQuestionlist() {
        return questionlist;
    }

    public void setQuestionlist(String[] questionlist) {
        this.questionlist = questionlist;
    }

    public String[] getAnswerlist() {
        return answerlist;
    }

    public void setAnswerlist(String[] answerlist) {
        this.answerlist = answerlist;
    }

    public String[][] getChoicelist() {
        return choicelist;
    }

    public void setChoicelist(String[][] choicelist) {
        this.choicelist = choicelist;
    }

    public String[] getImagelist() {
        return imagelist;
    }

    public void setImagelist(String[] imagelist) {
        this.imagelist = imagelist;
    }

    public String[] getExplanationlist() {
        return explanationlist;
    }

    public void setExplanationlist(String[] explanationlist) {
        this.explanationlist = explanationlist;
    }
}
