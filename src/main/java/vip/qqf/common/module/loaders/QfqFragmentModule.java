package vip.qqf.common.module.loaders;

import android.content.Context;

import androidx.fragment.app.Fragment;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * A tab module whose page is a fragment; the tab host shows {@link #createFragment()} when the tab
 * is selected.
 */
public abstract class QfqFragmentModule implements IQfqModule {
    private QfqModuleConfig moduleConfig;
    private boolean showing;

    /** The tab's page; null when the module has nothing to show. */
    public abstract Fragment createFragment();

    /** Reads the tab's settings from its entry of the template's navigation list (JSON). */
    public void init(String configJson) {
        moduleConfig = QfqStringUtil.fromJson(configJson, QfqModuleConfig.class);
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean byClick) {
        showing = selected;
    }

    @Override
    public void statistics(boolean byClick) {
        QfqStatistics.create("bottom_tab").params("tab_name", moduleConfig.getTitle()).params("by_click", byClick).send();
    }

    @Override
    public QfqModuleConfig getConfig() {
        return moduleConfig;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }
}
