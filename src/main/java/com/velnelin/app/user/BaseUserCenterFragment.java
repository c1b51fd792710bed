/*
 * Renders a user-center screen: a settings-style list of menu items, up to two server-supplied
 * task entries, a feed ad banner and an interstitial ad. onCreateView inflates the subclass layout
 * and stores it in contentView, which every findViewById call here relies on, then reads the ad
 * configuration before anything that uses it. Menu clicks first go to the listener held by
 * UserViewModel, then to built-in routes, and finally to onItemListClicked for keys the switch
 * does not handle. Two flags gate the ads, and timerHandler re-arms each flag after its gap.
 */
package com.velnelin.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import client.app.main.R;
import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import app.client.main.settings.AppCompatPermissionActivity;
import app.client.main.settings.AppCompatSettingsActivity;
import app.core.client.storage.TabItemModel;
import com.velnelin.app.user.viewholder.UserSettingViewHolder;

import app.ad.AdManager;
import app.ad.DrawAdLoader;
import app.ad.core.AdApi;
import app.ad.core.AdHelper;
import app.ad.core.ServiceFactory;

import app.activity.ActivityListenerHolder;
import app.dialer.config.ApiConfig;
import app.env.ImageLoader;
import app.env.MenuItem;
import app.env.UserViewModel;
import app.manifest.WebPageRouter;

import clib.core.common.base_abstract.BaseFragment;
import vip.qqf.common.utils.QfqStringUtil;

public abstract class BaseUserCenterFragment extends BaseFragment {
    public static final String FEED_AD_GAP_SECOND = "feedAdGapTime";
    public static final String DIALOG_AD_GAP_SECOND = "dialogAdGapTime";
    public static final String FEED_AD_CODE = "feedAdCode";
    public static final String INTERACTION_AD_CODE = "interationAdCode";
    /**
     * Created in initRecycleView; updateItemList and the static-list path both call
     * notifyDataSetChanged on it, so neither may run before that method.
     */
    private RecyclerView.Adapter<UserSettingViewHolder> adapter;
    private View contentView;
    /**
     * Time and count of recent taps on the "version" item; together they detect a run of quick
     * taps.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;
    /**
     * Backing data for the adapter; it is replaced whole rather than edited, so the adapter always
     * reads the latest reference.
     */
    private List<MenuItem> list = new ArrayList();
    /**
     * Gap times are kept in milliseconds after onCreateView converts them. A negative dialog gap
     * means the interstitial is disabled.
     */
    private int feedAdGapTime = 0;
    private int dialogAdGapTime = 0;
    private String feedAdCode;
    private String interactionAdCode;
    /**
     * Start true so the first loadQfqAdvert call may show both ads; each is set false when its ad
     * is shown and set true again by a timer.
     */
    private boolean feedAdShow = true;
    private boolean dialogAdShow = true;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; its
     * delayed posts flip the ad flags back on.
     */
    private Handler timerHandler = new Handler();

    public abstract void toogleCheckedChannelView();


    /**
     * 获取resource id
     */
    public abstract int getContentLayoutId();

    /**
     * 获取item列表
     */
    public abstract ArrayList<MenuItem> getItemList();

    /**
     * Hook for subclasses, called only for menu keys that the built-in switch in initRecycleView
     * does not route. The default does nothing.
     */
    public void onItemListClicked(String key) {
    }

    /**
     * Builds the menu list. Items come from getItemList when it returns a non-empty list;
     * otherwise the list follows UserViewModel's menu LiveData for the lifetime of the view.
     */
    private void initRecycleView() {
        final UserViewModel userViewModel = UserViewModel.getInstance();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView.Adapter<UserSettingViewHolder> tempAdapter = new RecyclerView.Adapter<UserSettingViewHolder>() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @NonNull
            @Override
            public UserSettingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new UserSettingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usercenter_setting_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull UserSettingViewHolder holder, final int i) {
                final MenuItem item = list.get(i);
                holder.setInfoTv(item.title, item.iconRes);
                // The arrow icon shows only when there is no subtitle, so a row displays either a
                // subtitle or the arrow, never both.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
                holder.itemView.setOnClickListener(v -> {
                    // An external listener gets the first chance at the click; returning true
                    // consumes it and skips all routing below.
                    UserViewModel.OnItemSelectListener listener = userViewModel.getListener();
                    if (listener != null) {
                        if (listener.onItemSelected(i, item)) {
                            return;
                        }
                    }
                    switch (item.key) {
                        case "settings":
                            startActivity(new Intent(getContext(), AppCompatSettingsActivity.class));
                            break;
                        case "person":
                            WebPageRouter.openBindPage(getActivity());
                            break;
                        case "privacy":
                            WebPageRouter.openPrivacyActivity(getActivity());
                            break;
                        case "agreement":
                            WebPageRouter.openProtocolPage(getActivity());
                            break;
                        case "feedback":
                            WebPageRouter.openFeedbackList(getActivity());
                            break;
                        case "version":
                            // Taps more than 800 ms apart start a new run at count 1 and notify
                            // the activity listener. Each faster tap adds one; at 7 the count
                            // resets to 0 and the debug page opens. For example, seven taps each
                            // 500 ms after the previous open it once.
                            if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                                lastVersionClickedCount = 1;
                                ActivityListenerHolder.getListener().onActivityState(getActivity(), true);
                            } else {
                                lastVersionClickedCount += 1;
                                if (lastVersionClickedCount == 7) {
                                    lastVersionClickedCount = 0;
                                    WebPageRouter.openDebugPage(getActivity());
                                }
                            }
                            // Stamped after every tap, so the 800 ms window is measured from the
                            // previous tap, not from the first tap of the run.
                            lastVersionClickedTime = System.currentTimeMillis();
                            break;
                        case "withdraw":
                        case "beanDetail":
                            WebPageRouter.openCashoutList(getActivity());
                            break;
                        case "permission":
                            startActivity(new Intent(getContext(), AppCompatPermissionActivity.class));
                            break;
                        default:
                            onItemListClicked(item.key);
                            break;
                    }
                });
            }
        };
        this.adapter = tempAdapter;
        recyclerView.setAdapter(tempAdapter);
        ArrayList<MenuItem> menuItems = getItemList();
        if (menuItems == null || menuItems.isEmpty()) {
            // Observed with the view lifecycle owner, so updates stop when the view is destroyed
            // and resume for a new view.
            userViewModel.getMenuItems().observe(getViewLifecycleOwner(), menuItems1 -> updateItemList(menuItems1));
        } else {
            list = menuItems;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Null emissions are ignored so the current list stays on screen.
     */
    private void updateItemList(List menuItems1) {
        if (menuItems1 == null) {
            return;
        }
        list = menuItems1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for extra user-center task entries and fills taskPnl with them. Nothing
     * happens when the ad API reports it is unavailable, and request errors are ignored.
     */
    private void loadOtherTabs() {
        if (!ServiceFactory.getAdApi().isAvailable()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdManager.getInstance().request(ApiConfig.getBaseUrl(), "v1/OtherTabs", jsonObject, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optJSONObject returns null for a missing "model", so the chained call throws
                    // in that case; the surrounding catch swallows it and leaves the panel
                    // unchanged.
                    JSONObject tabs = response != null ? response.optJSONObject("model").optJSONObject("tabs") : null;
                    if (tabs != null && tabs.has("usercenter")) {
                        String json = tabs.opt("usercenter").toString();
                        ArrayList<TabItemModel> tabs1 = (ArrayList<TabItemModel>) QfqStringUtil.fromJson(json, new TypeToken<ArrayList<TabItemModel>>() {
                        }.getType());
                        if (tabs1 != null && !tabs1.isEmpty()) {
                            LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                            // Cleared only once a non-empty tab list has parsed, so an empty or
                            // bad response keeps the previous entries.
                            taskPnl.removeAllViews();
                            for (TabItemModel model : tabs1) {
                                // Caps the panel at two entries. Skipped entries add no child, so
                                // the loop keeps looking further down the list.
                                if (taskPnl.getChildCount() >= 2) {
                                    break;
                                }
                                int action = model.action;
                                // Action 4 entries are dropped when the package named in their
                                // settings is already installed.
                                if (action == 4) {
                                    if (model.actionSetting != null) {
                                        if (AdHelper.isPackageInstalled(getActivity(), model.actionSetting.packageName, "{}")) {
                                            continue;
                                        }
                                    }
                                }
                                View item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                ((TextView) item.findViewById(R.id.titleTv)).setText(model.title);
                                ((TextView) item.findViewById(R.id.descTv)).setText(model.desc);
                                ((TextView) item.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                ImageLoader.load(getActivity(), model.icon, ((ImageView) item.findViewById(R.id.imageIv)));
                                item.setOnClickListener(v -> {
                                    // Entries without actionSetting do nothing on click and send
                                    // no statistic.
                                    if (model.actionSetting == null) {
                                        return;
                                    }
                                    switch (action) {
                                        case 4:    // 下载
                                            AdHelper.startDownload(getActivity(), model.actionSetting.url, model.actionSetting.name, "", "{}");
                                            break;
                                        case 6:    // 内部网页
                                            WebPageRouter.openTitledPage(getActivity(), model.actionSetting.url, model.title);
                                            break;
                                        case 7:    // 激励视频
                                            AdHelper.loadRewardAd(1, model.actionSetting.url, null, getActivity());
                                            break;
                                    }

                                    // Reported after any action code, including codes the switch
                                    // does not handle, using the entry id with a "usercenter_"
                                    // prefix.
                                    recommend2Summary0602("usercenter_" + model.id, "");
                                });
                                taskPnl.addView(item);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String message) {

            }
        });
    }

    /**
     * Shows the feed banner and, when the fragment is visible, the interstitial, each only when
     * its flag allows. It runs at view creation and on every visibility change to visible, so the
     * flags stop repeat shows inside the gap. Missing views, a detached fragment or an unavailable
     * ad API make it return early.
     */
    private void loadQfqAdvert() {
        try {
            if (!isAdded() || contentView == null || findViewById(R.id.advertIv) == null) {
                return;
            }
            if (!ServiceFactory.getAdApi().isAvailable()) {
                return;
            }
            if (feedAdShow) {
                FrameLayout bannerPanel = (FrameLayout) findViewById(R.id.advertIv);
                bannerPanel.setVisibility(View.VISIBLE);
                AppCompatAdLoaderUtil.loadDefaultFeed(getActivity(), bannerPanel, feedAdCode, null);
                // Called right after the load is requested, so the next feed ad is blocked for
                // feedAdGapTime counted from this request.
                refreshFeedAdLogic();
            }
            if (isVisible) {
                // 弹出广告
                if (dialogAdShow) {
                    // Cleared before the ad shows, so further visibility changes cannot start a
                    // second interstitial while this one is loading or open; the gap timer starts
                    // only on dismiss or error.
                    dialogAdShow = false;
                    AppCompatAdLoaderUtil.showInteractionAd(getActivity(), 2, interactionAdCode, true, new DrawAdLoader.InterstitialListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onDismiss() {
                            refreshDialogAdLogic();
                        }

                        @Override
                        public void onError(int code, String message) {
                            refreshDialogAdLogic();
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be stored in contentView before the steps below, because they find views
        // through it.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        contentView = view;
        // Configuration is read before loadQfqAdvert, which needs the ad codes and gaps.
        onCreateView(savedInstanceState);
        initRecycleView();
        toogleCheckedChannelView();
        loadQfqAdvert();
        loadOtherTabs();
        return view;
    }

    /**
     * Reads the ad configuration. Saved state is already in milliseconds and is copied unchanged.
     * Arguments give seconds, with a floor of 60 s before being multiplied by 1000, so 30 becomes
     * 60000 and 90 becomes 90000. When there are no arguments, 60 s gaps and fixed ad codes are
     * used.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt(FEED_AD_GAP_SECOND);
            dialogAdGapTime = savedInstanceState.getInt(DIALOG_AD_GAP_SECOND);
            if (dialogAdGapTime < 0) {
                dialogAdShow = false;
            }
            feedAdCode = savedInstanceState.getString(FEED_AD_CODE);
            interactionAdCode = savedInstanceState.getString(INTERACTION_AD_CODE);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing key reads as 0, which the 60 s floor turns into 60000 ms.
                feedAdGapTime = Math.max(bundle.getInt(FEED_AD_GAP_SECOND), 60) * 1000;
                // The -1 default marks "no dialog gap given"; that case disables the interstitial
                // below instead of applying the floor.
                dialogAdGapTime = bundle.getInt(DIALOG_AD_GAP_SECOND, -1);
                feedAdCode = bundle.getString(FEED_AD_CODE);
                interactionAdCode = bundle.getString(INTERACTION_AD_CODE);

                int dialogAdGapTime = this.dialogAdGapTime;
                if (dialogAdGapTime != -1) {
                    this.dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdShow = false;
                }
            } else {
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }


    /**
     * Searches only within contentView and returns null before onCreateView has stored it, which
     * lets loadQfqAdvert check for views safely.
     */
    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }


    /**
     * 统计信息
     */
    private void recommend2Summary0602(String statisticId, String eventName) {
        // An empty id sends nothing; the response and any error are ignored.
        if (TextUtils.isEmpty(statisticId)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statisticid", statisticId);
            jsonObject.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdManager.getInstance().request(ApiConfig.getBaseUrl(), "home/Recommend2Summary0602", jsonObject, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(String message) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending flag resets so no timer outlives the view. A flag that was false stays
        // false until the fragment computes it again.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean isFragmentVisible) {
        super.onFragmentVisible(isFragmentVisible);
        if (isFragmentVisible) {
            loadQfqAdvert();
        }
    }

    /**
     * Blocks the feed ad and schedules it to be allowed again after feedAdGapTime, for example
     * 60000 ms with the default configuration.
     */
    private void refreshFeedAdLogic() {
        feedAdShow = false;
        timerHandler.postDelayed(() -> {
            resetFeedAdShow();
        }, feedAdGapTime);
    }

    private void refreshDialogAdLogic() {
        // A negative gap means the interstitial is disabled, so the flag stays false and no reset
        // is scheduled.
        if (dialogAdGapTime < 0) {
            return;
        }
        dialogAdShow = false;
        timerHandler.postDelayed(() -> {
            resetDialogAdShow();
        }, dialogAdGapTime);
    }

    private void resetFeedAdShow() {
        feedAdShow = true;
    }

    private void resetDialogAdShow() {
        dialogAdShow = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Values are stored already in milliseconds; the saved-state branch of onCreateView reads
        // them back without converting again, so 90000 stays 90000.
        outState.putInt(FEED_AD_GAP_SECOND, feedAdGapTime);
        outState.putInt(DIALOG_AD_GAP_SECOND, dialogAdGapTime);
        outState.putString(FEED_AD_CODE, feedAdCode);
        outState.putString(INTERACTION_AD_CODE, interactionAdCode);
        super.onSaveInstanceState(outState);
    }

}
