package vip.qqf.common.dto;

/**
 * One bottom tab as the template's navigation list describes it (parsed with Gson): the module
 * class that makes its page, its name and title, its icons and colours, whether it is the raised
 * middle tab, and its action (1 = a tab that runs its module without becoming the page).
 */
public class QfqModuleConfig {
    private String name;
    private String title;
    private String module;
    private String normalImg;
    private String selectedImg;
    private String normalColor;
    private String selectedColor;
    private boolean isProtruding;
    private boolean useIconTint;
    private int action;
    private transient int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /** Fully qualified class name of the tab's module. */
    public String getModule() {
        return module;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public boolean isProtruding() {
        return isProtruding;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public int getAction() {
        return action;
    }

    /** The tab's position in the bar, set when the bar is built. */
    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
