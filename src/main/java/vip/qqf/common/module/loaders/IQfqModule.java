package vip.qqf.common.module.loaders;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * A page (tab) module of the main screen.
 */
public interface IQfqModule {

    /** Class names of the activities over which the app's return does not show the splash again. */
    Set<String> splashWhiteList = new HashSet<>();

    /** Tells the module that its tab was selected or left; byClick when a tap did it. */
    void onModuleSelected(Context context, boolean selected, boolean byClick);

    /** Reports that the tab was shown. */
    void statistics(boolean byClick);

    /** The tab's settings from the template. */
    QfqModuleConfig getConfig();

    /** Whether the module is the selected tab. */
    boolean isShowing();
}
