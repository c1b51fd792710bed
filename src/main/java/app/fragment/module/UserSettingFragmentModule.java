/*
 * Plugs the user settings screen into the module loader; each createFragment call builds it
 * through newInstance.
 */
package app.fragment.module;

import androidx.fragment.app.Fragment;

import clib.core.common.ui.setting.UserSettingFragment;

import vip.qqf.common.module.loaders.QfqFragmentModule;

public class UserSettingFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return UserSettingFragment.newInstance();
    }
}
