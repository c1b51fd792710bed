package app.core.client.storage;

/**
 * One row of the permission list: the permission's name and what the app uses it for.
 */
public class AppCompatPermissionModel {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
