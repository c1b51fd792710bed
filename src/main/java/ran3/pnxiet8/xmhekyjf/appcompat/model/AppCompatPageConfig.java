package ran3.pnxiet8.xmhekyjf.appcompat.model;

/**
 * A web page's look, parsed with Gson from the page config JSON: the toolbar, its buttons and the
 * status bar. A part the JSON leaves out is null.
 */
public class AppCompatPageConfig {
    private Toolbar toolbar;
    private ButtonInfo buttonInfo;
    private Statusbar statusbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public Statusbar getStatusbar() {
        return statusbar;
    }

    /**
     * The look a launcher's {@link AppCompatWebViewConfig} ("ext_webView_model") asks for: its
     * buttons, its status bar colour, and a titled toolbar in that colour when its toolbar status
     * is set.
     */
    public static AppCompatPageConfig from(AppCompatWebViewConfig config) {
        AppCompatPageConfig page = new AppCompatPageConfig();
        if (config.getToolbarStatus() != 0) {
            page.toolbar = new Toolbar();
            page.toolbar.title = config.getTitle();
            page.toolbar.toolbarBgColor = config.getStatusBarColor();
        }
        page.statusbar = new Statusbar();
        page.statusbar.statusbarColor = config.getStatusBarColor();
        page.buttonInfo = new ButtonInfo();
        page.buttonInfo.hasBack = config.isHasBack();
        page.buttonInfo.hasClose = config.isHasClose();
        page.buttonInfo.hasRefresh = config.isHasRefresh();
        page.buttonInfo.hasInterceptBackBtn = config.isHasInterceptBackBtn();
        return page;
    }

    /** The toolbar's title and background colour. */
    public static class Toolbar {
        private String title;
        private String toolbarBgColor;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }
    }

    /** Which toolbar buttons show, and whether the page takes the back key and the pull gesture. */
    public static class ButtonInfo {
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasRefresh;
        private boolean hasInterceptBackBtn;
        private boolean hasPullToRefresh;

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }
    }

    /** The status bar: drawn over by the page, dark icons, or a colour. */
    public static class Statusbar {
        private boolean isPenetrable;
        private boolean dark;
        private String statusbarColor;

        public boolean isPenetrable() {
            return isPenetrable;
        }

        public boolean isDark() {
            return dark;
        }

        public String getStatusbarColor() {
            return statusbarColor;
        }
    }
}
