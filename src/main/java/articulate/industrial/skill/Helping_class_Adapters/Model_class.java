package articulate.industrial.skill.Helping_class_Adapters;

/**
 * One row of a list: a name, a detail (usually a server path), an image and a number. The
 * Firebase database stores and reads it by these property names.
 */
public class Model_class {
    private String fullname;
    private String description;
    private String itemimage;
    private String number;

    public Model_class() {
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
