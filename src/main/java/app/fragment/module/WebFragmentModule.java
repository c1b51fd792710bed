/*
 * Builds the web page fragment from the module config it inherits from the base web module.
 */
package app.fragment.module;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.talrolor.video_answer.ui.web.MyWebViewFragment;

import app.module.WebModule;

public class WebFragmentModule extends WebModule {
    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // A null or empty URL yields null instead of a fragment, and callers must handle that.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return MyWebViewFragment.newInstance(config);
    }
}
