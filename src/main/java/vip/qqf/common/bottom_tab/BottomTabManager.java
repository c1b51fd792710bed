package vip.qqf.common.bottom_tab;

/**
 * Holds a value for the bottom-tab host: the tab a screen asks the main page to switch to when it
 * is shown again; an empty value asks for no switch.
 */
public class BottomTabManager {

    private static final BottomTabManager INSTANCE = new BottomTabManager();

    private String value = "";

    public static BottomTabManager getInstance() {
        return INSTANCE;
    }

    public void putValue(String value) {
        this.value = value;
    }
}
