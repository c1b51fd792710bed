/*
 * Holds settings for a web page screen, set through chainable setters, and writes the display
 * options as a JSON string in toString. The JSON has a statusbar object and a buttonInfo object,
 * plus a toolbar object only when the status bar is not transparent. url, bottomTabName and
 * selfActivity are read through getters and are not written to the JSON.
 */
package app.webview2;

import org.json.JSONObject;

public class WebPageConfig {
    private String title;
    private String url;
    private String statusBarColor;
    private String bottomTabName;
    private String toolbarBgColor;
    private boolean hasRefresh = true;
    private boolean hasBack = true;
    private boolean hasClose = false;
    private boolean hasInterceptBackBtn = false;
    private boolean supportPullToRefresh = true;
    private boolean transparentStatusbar = true;
    private Class selfActivity = null;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            JSONObject status = new JSONObject();
            status.put("isPenetrable", transparentStatusbar);
            status.put("statusbarColor", statusBarColor);
            // With a see-through status bar no toolbar object is written. org.json drops a key
            // whose value is null, so an unset title or color leaves that key out.
            if (!transparentStatusbar) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", title);
                toolbar.put("toolbarBgColor", toolbarBgColor);
                json.put("toolbar", toolbar);
            }

            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", hasRefresh);
            buttonInfo.put("hasBack", hasBack);
            buttonInfo.put("hasClose", hasClose);
            buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
            // The JSON key names differ from the fields: supportPullToRefresh is written as
            // hasPullToRefresh, and transparentStatusbar is written as isPenetrable above.
            buttonInfo.put("hasPullToRefresh", supportPullToRefresh);
            json.put("statusbar", status);
            json.put("buttonInfo", buttonInfo);
        } catch (Exception e) {
            // A failed put returns whatever was built so far, so a failure before the statusbar
            // key is added leaves at most the toolbar in the string.
            return json.toString();
        }

        return json.toString();
    }

    public WebPageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public WebPageConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public Class getSelfActivity() {
        return this.selfActivity;
    }

    public String getBottomTabName() {
        return this.bottomTabName;
    }

    public String getUrl() {
        return this.url;
    }

    public WebPageConfig setStatusBarColor(String color) {
        this.statusBarColor = color;
        return this;
    }

    public WebPageConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebPageConfig setSelfActivity(Class activity) {
        this.selfActivity = activity;
        return this;
    }
}
