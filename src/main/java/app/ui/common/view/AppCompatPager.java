package app.ui.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.module.ModuleManager;

import vip.qqf.common.module.loaders.IQfqModule;
import vip.qqf.common.module.loaders.QfqFragmentModule;

/**
 * The main screen's tab host: the selected tab's page above the bottom tab bar. The tabs are the
 * template's modules ({@link ModuleManager}); a fragment module's page is its fragment, added on
 * its first selection and then shown and hidden. With a raised middle tab the bar sits on an
 * {@link AppCompatConcaveLayout}.
 */
public class AppCompatPager extends LinearLayout {
    private static final String TAG_PREFIX = "qfq_tab_";
    private final FrameLayout pageContainer;
    private final AppCompatBottomTabView tabView;
    private FragmentManager fragmentManager;
    private AppCompatBottomTabView.OnTabSelectedListener onTabSelectedListener;

    public AppCompatPager(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pageContainer = new FrameLayout(context);
        pageContainer.setId(View.generateViewId());
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabView = new AppCompatBottomTabView(context);
        tabView.setOnTabSelectedListener(this::onTabSelected);
    }

    /** Builds the tabs from the template and shows the first tab's page. */
    public void loadModules(Activity activity) {
        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // pages of an earlier pager of this activity belong to a container that is gone
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(TAG_PREFIX)) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        tabView.setData(ModuleManager.getInstance().createModules());
        if (tabView.getParent() == null) {
            if (tabView.hasProtruding) {
                AppCompatConcaveLayout bar = new AppCompatConcaveLayout(getContext());
                bar.addView(tabView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (getPageSize() > 0) {
            showPage(tabView.getCurPageIndex());
        }
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public IQfqModule getModule(int index) {
        return tabView.getModule(index);
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    /** The position of the tab with this name, or -1. */
    public int getModulePosition(String name) {
        IQfqModule module = tabView.findModuleByName(name);
        return module == null ? -1 : tabView.modules.indexOf(module);
    }

    public void setCurPage(int index) {
        tabView.setCurPosition(index);
    }

    /** Hears each change of the selected tab, after its page is shown. */
    public void setOnTabSelectedListener(AppCompatBottomTabView.OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    private void onTabSelected(int index) {
        showPage(index);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(index);
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < getPageSize(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment != null) {
                transaction.show(fragment);
            } else if (getModule(i) instanceof QfqFragmentModule) {
                fragment = ((QfqFragmentModule) getModule(i)).createFragment();
                if (fragment != null) {
                    transaction.add(pageContainer.getId(), fragment, TAG_PREFIX + i);
                }
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
