package app.module;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;

import app.ad.core.ServiceFactory;

/**
 * The app's modules and their settings, which come with the ad config's template.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /** The template of the ad config, or null before the config arrived. */
    public AppCompatTemplate getTemplate() {
        return ServiceFactory.getAdApi().getTemplate();
    }
}
