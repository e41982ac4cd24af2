/*
 * Plain data holder for one 5S audit project: six text fields, each read and written only through
 * its getter and setter, with no checks or defaults, so any field is null until it is set.
 */
package articulate.industrial.skill.Helping_class_Adapters;

/**
 * One 5S audit project as PrefConfig keeps it. status is "false" until the last answer is saved,
 * then "true"; createddate also names the project's progress preferences.
 */
public class Audit_Model {
    private String projectname;
    private String auditorname;
    private String auditeename;
    private String companyname;
    /**
     * Kept as the text "false" or "true" rather than a boolean, so a check against it needs string
     * equality; any other value fits neither state.
     */
    private String status;
    /**
     * The project's progress preferences are named after this text, so changing it after progress
     * is saved would leave that progress under the old name.
     */
    private String createddate;

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getAuditorname() {
        return auditorname;
    }

    public void setAuditorname(String auditorname) {
        this.auditorname = auditorname;
    }

    public String getAuditeename() {
        return auditeename;
    }

    public void setAuditeename(String auditeename) {
        this.auditeename = auditeename;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }
}
