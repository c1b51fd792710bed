/*
 * Builds a tabbed pager of show categories. On creation it shows a loading indicator and posts one
 * show/index request for the current label and page 1. It turns every returned label into a
 * ShowSubFragment tab and hands that response's show list only to the tab whose label id is 1.
 * Other tabs are filled later: selecting a tab, by swipe or through the category popup, asks that
 * child page to load page 1 if it still has no items. The static visibility flag and the EventBus
 * messages tie it to the children, relaying auto-open requests and like updates to the current
 * page.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import clib.core.common.base_abstract.BaseFragment;
import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;
import clib.core.common_dialer.widget.dialer_show.AllCategoryPop;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.velnelin.app.util.AppCompatHttpUtil;

import com.common.loading.manager.LoadingManager;

import app.dialer.config.ApiConfig;
import app.dialer.holder.ValueHolder;

import vip.qqf.common.utils.QfqFunctionUtil;

public class DialerShowFragment extends BaseFragment {
    /**
     * Written on every visibility change of this fragment and read by
     * ShowSubFragment.autoOpenDetail, which does nothing while it is false; being static, it is
     * shared by all instances.
     */
    public static boolean isParentFragmentVisible;
    private FragmentPagerItemAdapter mAdapter;
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private LoadingManager.AdCallback mLoading;
    private List<DialerShowIndex.Label> mTabLabel = new ArrayList<>();
    /**
     * Keyed by label text; loadData only stores the list for the label it requested, so for any
     * other tab the lookup in onPageSelected returns null and that page is asked to load itself.
     */
    private HashMap<String, List<DialerShowIndex.Show>> mTabMap = new HashMap<>();
    /**
     * Last selected tab position; onMessageEvent uses it to pick which page receives a like
     * update.
     */
    private int mCurrentPos;
    /**
     * Starts at 1, so the first request fetches label 1, and onFragmentVisible only relays the
     * auto-open event while label 1 is selected.
     */
    private int mCurrentLabelid = 1;

    private void loadData() {
        // Dismissed in onFinish, which runs whether or not the request succeeded.
        mLoading.show();
        AppCompatHttpUtil http = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "show/index");
        http.addParam("labelid", mCurrentLabelid);
        http.addParam("pn", 1);
        http.send(new AppCompatHttpUtil.JsonCallback<DialerShowIndex>(DialerShowIndex.class) {
            @Override
            public void onSuccess(DialerShowIndex dialerShowIndex) {
                if (dialerShowIndex != null) {
                    FragmentPagerItems.Creator pages = FragmentPagerItems.with(getApplicationContext());
                    // Every label becomes a tab, so mTabLabel follows the tab positions.
                    mTabLabel.addAll(dialerShowIndex.label);
                    for (DialerShowIndex.Label label : dialerShowIndex.label) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("labelid", label.id);
                        // Only label 1 receives the shows from this response and the isOpenDetail
                        // flag; other pages start with no list in their arguments and load when
                        // first selected.
                        if (1 == label.id) {
                            bundle.putSerializable("show", (Serializable) dialerShowIndex.show);
                            bundle.putBoolean("isOpenDetail", dialerShowIndex.isOpenDetail);
                            pages.add(label.text, ShowSubFragment.class, bundle);
                        } else {
                            pages.add(label.text, ShowSubFragment.class, bundle);
                        }
                        if (label.id == mCurrentLabelid) {
                            mTabMap.put(label.text, dialerShowIndex.show);
                        }
                    }
                    // Building the adapter is posted to the tab layout so it runs through the
                    // view's queue on the UI thread; until it runs mAdapter stays null, which
                    // onFragmentVisible and onMessageEvent check for.
                    mSmartTabLayout.post(() -> {
                        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages.create());
                        mViewPager.setAdapter(mAdapter);
                        mSmartTabLayout.setViewPager(mViewPager);
                    });
                }
            }

            @Override
            public void onFinish(boolean isSuccess) {
                mLoading.dismiss();
            }
        });
    }

    public static DialerShowFragment newInstance() {
        Bundle bundle = new Bundle();
        DialerShowFragment fragment = new DialerShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dialer_show;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mLoading = LoadingManager.getInstance().createLoading(getActivity());
        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The tabs only exist once this request's response arrives, so onPageSelected cannot fire
        // for a position before mTabLabel is filled.
        loadData();
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Example: with labels [1, 5, 7] and position 2 selected, label 7 is looked up, no
                // list is cached for it, so its page loads page 1 if its adapter is still empty.
                DialerShowIndex.Label label = mTabLabel.get(position);
                List<DialerShowIndex.Show> shows = mTabMap.get(label.text);
                mCurrentLabelid = label.id;
                if (shows == null) {
                    ShowSubFragment page = (ShowSubFragment) mAdapter.getPage(position);
                    if (page != null && page.getShowSubItemCount() == 0) {
                        page.loadData(mCurrentLabelid, 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        QfqFunctionUtil.setClickEvent(findViewById(R.id.moreIv), () -> {
            showCategoryPopup();
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreateView so the bus no longer delivers to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showCategoryPopup() {
        // The popup gets the label list and current id, and reports a choice back through
        // selectLabel with the tab position and label id.
        AllCategoryPop pop = new AllCategoryPop(getActivity(), mTabLabel, mCurrentLabelid, this::selectLabel);
        pop.showPopupWindow((View) mSmartTabLayout.getParent());
    }

    private void selectLabel(int position, int labelid) {
        mCurrentLabelid = labelid;
        // The page is fetched after switching and loaded only if it has no items yet, so a tab
        // that was already filled keeps its data.
        mViewPager.setCurrentItem(position);
        ShowSubFragment page = (ShowSubFragment) mAdapter.getPage(position);
        if (page != null && page.getShowSubItemCount() == 0) {
            page.loadData(mCurrentLabelid, 1);
        }
    }


    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        isParentFragmentVisible = isVisibleToUser;
        // The auto-open event is only sent while label 1 is selected and after the pager has its
        // adapter.
        if (isAdded() && mCurrentLabelid == 1) {
            if (mViewPager != null && mAdapter != null) {
                Log.e("iws", "onFragmentVisible send AutoOpenDetailEvent");
                // After 100 ms a ValueHolder carrying 1 is posted; each ShowSubFragment compares
                // it with its own labelid argument, so only the label-1 page reacts.
                mHandler.postDelayed(() -> EventBus.getDefault().post(new ValueHolder(1)), 100);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialerShowIndex.Show show) {
        // Runs on the main thread; forwards a changed show to the page at the last selected
        // position, which matches it by id.
        if (!isFragmentDestory() && mAdapter != null) {
            ShowSubFragment page = (ShowSubFragment) mAdapter.getPage(mCurrentPos);
            if (page != null) {
                page.updateLike(show);
            }
        }
    }
}
