package app.module;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;

import app.ad.core.ServiceFactory;

import vip.qqf.common.module.loaders.IQfqModule;
import vip.qqf.common.module.loaders.QfqFragmentModule;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * The app's modules and their settings, which come with the ad config's template.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private List<IQfqModule> modules = new ArrayList<>();
    private int currentIndex;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /** The template of the ad config, or null before the config arrived. */
    public AppCompatTemplate getTemplate() {
        return ServiceFactory.getAdApi().getTemplate();
    }

    /**
     * Makes the main screen's tab modules from the template's navigation list, each entry naming
     * its module class under "module"; an entry whose class can't be made is left out. The
     * check-mode list (verifyBottomNavigationList) is used while the app isn't available.
     */
    public List<IQfqModule> createModules() {
        List<IQfqModule> created = new ArrayList<>();
        AppCompatTemplate template = getTemplate();
        AppCompatTemplate.BottomNavigationList navigation = null;
        if (template != null) {
            navigation = template.getBottomNavigationList();
            if (!ServiceFactory.getAdApi().isAvailable() && template.getVerifyBottomNavigationList() != null) {
                navigation = template.getVerifyBottomNavigationList();
            }
        }
        if (navigation != null && navigation.getList() != null) {
            for (Map<String, Object> entry : navigation.getList()) {
                try {
                    QfqFragmentModule module = (QfqFragmentModule) Class.forName(String.valueOf(entry.get("module"))).newInstance();
                    module.init(QfqStringUtil.toJson(entry));
                    created.add(module);
                } catch (Exception | LinkageError e) {
                    e.printStackTrace();
                }
            }
        }
        modules = created;
        currentIndex = navigation != null && navigation.getDefaultIndex() < created.size() ? Math.max(0, navigation.getDefaultIndex()) : 0;
        return created;
    }

    /** Whether one of the tabs is the raised middle tab. */
    public boolean isProtruding() {
        for (IQfqModule module : modules) {
            if (module.getConfig() != null && module.getConfig().isProtruding()) {
                return true;
            }
        }
        return false;
    }

    /** The tab shown first: the template's default index. */
    public int getCurrentIndex() {
        return currentIndex;
    }
}
