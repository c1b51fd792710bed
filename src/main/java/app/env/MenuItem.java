package app.env;

/**
 * One row of the user and settings menus: its title, the key its click is told apart by, its
 * icon and an optional text at its end (e.g. the version).
 */
public class MenuItem {
    public final String title;
    public final String key;
    public final int iconRes;
    public final String subtitle;

    public MenuItem(String title, String key, int iconRes, String subtitle) {
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }
}
