package app.module;

import app.webview2.WebPageConfig;

import vip.qqf.common.module.loaders.QfqFragmentModule;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * A tab module that shows a web page; its page options (url, title, status bar, buttons, tab
 * name) come from the same template entry as the tab.
 */
public abstract class WebModule extends QfqFragmentModule {
    public WebPageConfig config;

    @Override
    public void init(String configJson) {
        super.init(configJson);
        config = QfqStringUtil.fromJson(configJson, WebPageConfig.class);
    }
}
