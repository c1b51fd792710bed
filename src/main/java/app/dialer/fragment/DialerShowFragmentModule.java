/*
 * Module loader hook whose createFragment returns DialerShowFragment.newInstance() on each call.
 */
package app.dialer.fragment;

import androidx.fragment.app.Fragment;

import clib.core.common_dialer.ui.dialer_show.DialerShowFragment;

import vip.qqf.common.module.loaders.QfqFragmentModule;

public class DialerShowFragmentModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        return DialerShowFragment.newInstance();
    }
}
