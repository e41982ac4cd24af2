/*
 * Gson maps a topic page response into six parallel-looking string arrays: title, thumbnail,
 * images, text, last-updated and read-more. No code here checks that their lengths agree, so
 * callers indexing across them must handle arrays that are shorter or null. Each accessor pair
 * reads or replaces one array reference.
 */
package articulate.industrial.skill.Api.Tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic_model {
    @SerializedName("Titlename")
    @Expose
    private String[] Titlename = null;
    /**
     * The key string is matched character for character against the JSON, so its spelling must
     * stay as the server sends it. The getter and setter pair for this field sits at the end of
     * the class.
     */
    @SerializedName("Thumbnale")
    @Expose
    private String[] Thumbnale = null;
    @SerializedName("Imageslink")
    @Expose
    private String[] Imageslink = null;
    @SerializedName("TextData")
    @Expose
    private String[] TextData = null;
    /**
     * Held as plain strings with no date parsing, so the values reach callers exactly as the
     * server formats them.
     */
    @SerializedName("Lastupdated")
    @Expose
    private String[] Lastupdated = null;
    @SerializedName("Readmorelink")
    @Expose
    private String[] Readmorelink = null;

    public String[] getTitlename() {
        return Titlename;
    }

    public void setTitlename(String[] titlename) {
        this.Titlename = titlename;
    }

    public String[] getImageslink() {
        return Imageslink;
    }

    public void setImageslink(String[] imageslink) {
        this.Imageslink = imageslink;
    }

    public String[] getTextData() {
        return TextData;
    }

    public void setTextData(String[] textData) {
        this.TextData = textData;
    }

    public String[] getLastupdated() {
        return Lastupdated;
    }

    public void setLastupdated(String[] lastupdated) {
        this.Lastupdated = lastupdated;
    }

    public String[] getReadmorelink() {
        return Readmorelink;
    }

    public void setReadmorelink(String[] readmorelink) {
        this.Readmorelink = readmorelink;
    }

    public String[] getThumbnale() {
        return Thumbnale;
    }

    public void setThumbnale(String[] thumbnale) {
        this.Thumbnale = thumbnale;
    }
}
