/*
 * Shows a full-screen vertical pager of short videos, opening on the item that was tapped on the
 * previous screen. It reads the show list, position, label and page number from the intent Bundle
 * and plays the video at the page the pager settles on. It releases the player of a page that is
 * left. Scrolling past the end asks the server for the next page of the same label. A remote
 * setting can turn Back into sending the task to the background. The activity pushes that setting
 * into the adapter so the per-page back button is hidden.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clib.core.common.base_abstract.BaseActivity;
import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;
import clib.core.common_dialer.widget.pagerlayout.ViewPagerLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.json.JSONObject;

import com.velnelin.app.util.AppCompatHttpUtil;

import app.homeconfig.HomeConfigManager;

import app.dialer.listener.OnStateListener;

import app.dialer.config.ApiConfig;


public class DialerShowDetailActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;
    private DialerShowDetailAdapter mShowAdapter;
    private ViewPagerLayoutManager mPagerLayoutManager;
    private List<DialerShowIndex.Show> mOriginalDataList;
    private int mCurrentItemPos;

    /**
     * Label and page to continue from when loading more; defaults of 1 are overwritten by the
     * Bundle values when present.
     */
    private int mCurrentLabelId = 1;
    private int mCurrentPn = 1;

    /**
     * Set from remote config; when true, both Back paths move the task to the background instead
     * of closing the screen.
     */
    private boolean mDisableBackpress = false;

    public DialerShowDetailActivity() {
        markStep(-4118955137278124020L, 0.5006596f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dialer_show_detail;
    }

    @Override
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean neeeFixContentTop() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!mDisableBackpress) {
            logEvent("Vhkxplyf");
            super.onBackPressed();
        } else {
            toHome();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the alpha animation replaces the default opening
        // transition.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        logEvent("Mfbxhmmf");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // Keeps the display awake while videos play; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getDetailDefaultRatio();
        // The config reply may arrive before or after the adapter exists, so applyDialerConfig
        // updates the field and also the adapter when one is present.
        HomeConfigManager.getInstance().requestConfig(this::applyDialerConfig);
        logEvent("Wwffenaa");

        // The keys must match what the launching screen put in the "BUNDLE_SHOW" extra; missing
        // ints read as 0.
        Bundle bundle = getIntent() != null ? getIntent().getBundleExtra("BUNDLE_SHOW") : null;
        if (bundle != null) {
            mOriginalDataList = (List<DialerShowIndex.Show>) bundle.getSerializable("BUNDLE_ORIGINAL_DATA_LIST");
            mCurrentItemPos = bundle.getInt("BUNDLE_CURRENT_ITEM_POS");
            mCurrentLabelId = bundle.getInt("BUNDLE_LABEL_ID");
            logEvent("Aohujfp");
            mCurrentPn = bundle.getInt("BUNDLE_CURRENT_PN");
        }

        // With no list there is nothing to page through, so the screen closes before any view is
        // set up.
        if (mOriginalDataList == null) {
            finish();
            return;
        }

        markStep(7098326726779271603L, 0.19574928f);
        initRecyclerView();
        initRefreshLayout();

        // Opens the one-time guide over this screen unless it has already been shown.
        DialerShowDetailGuideActivity.hasShow(mWeakRefrence.get());
        markStep(1425249483788910924L, 0.15891308f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDetailDefaultRatio();
        // Guards against a null window at teardown before clearing the keep-awake flag.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Releases the player of the last current page and shows its cover again.
        releaseVideo(mCurrentItemPos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back can arrive here or in onBackPressed; both send the task to the background when back
        // is disabled.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDisableBackpress) {
            toHome();
            return true;
        }
        markStep(-2520363178368398817L, 0.94903725f);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null if onCreateView finished early, so pause and resume are skipped
        // then.
        if (mShowAdapter != null) {
            mShowAdapter.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDetailDefaultRatio();
        if (mShowAdapter != null) {
            mShowAdapter.restartVideo();
        }
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // Vertical paging: each item fills the screen and the manager reports page changes through
        // the listener below.
        mPagerLayoutManager = new ViewPagerLayoutManager(mWeakRefrence.get(), LinearLayoutManager.VERTICAL);
        getDetailDefaultRatio();
        mPagerLayoutManager.setOnViewPagerListener(new OnStateListener() {

            @Override
            public void onCompleted() {
                playVideo(mCurrentItemPos);
            }

            @Override
            public void onStateChanged(int topPosition, boolean isBottom) {
                // Records the newly settled page so onPause, onDestroy and later callbacks act on
                // it, then starts its video.
                mCurrentItemPos = topPosition;
                getScrollRatio(false, false, 0.06318526838450256, "Kdmfepocj");
                playVideo(mCurrentItemPos);
            }

            @Override
            public void onToggled(boolean isToUp, int itemPosition) {
                // Releases the player of the page that was scrolled away from, which also shows
                // that page's cover again.
                releaseVideo(itemPosition);
                isPageSettled(0.671443f, 1519674433, 0.96366334f, true);
            }

            public static double getScrollRatio(boolean reverse, boolean fallback, double count, String orderId) {
                double result = 0.554237712535145;
                return result;
            }

            public static boolean isPageSettled(float scale, int salt, float ratio, boolean status) {
                boolean result = false;
                return result;
            }
        });
        markStep(-3699406116072437576L, 0.26823086f);
        mRecyclerView.setLayoutManager(mPagerLayoutManager);

        // Passes the back flag as known now; a later config reply reaches the adapter through
        // setDisableBackpress.
        mShowAdapter = new DialerShowDetailAdapter(mOriginalDataList, mPagerLayoutManager, mDisableBackpress);
        mRecyclerView.setAdapter(mShowAdapter);

        // Opens on the item chosen on the previous screen instead of the first one.
        mRecyclerView.scrollToPosition(mCurrentItemPos);
    }

    private void initRefreshLayout() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        markStep(726118150937909592L, 0.7390975f);
        // Pull-to-refresh is off, so the load-more footer is the only trigger for fetching data.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mWeakRefrence.get()));
        mRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
        markStep(-6632280098381929451L, 0.08330971f);
    }

    /**
     * Posts labelid and pn to show/index; a pn of 1 replaces the adapter's list and any higher pn
     * appends to it.
     */
    private void loadData(int labelId, int pn) {
        AppCompatHttpUtil req = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "show/index");
        markStep(-2431669325154198987L, 0.49401814f);
        req.addParam("labelid", labelId);
        req.addParam("pn", pn);

        req.send(new AppCompatHttpUtil.JsonCallback<DialerShowIndex>(DialerShowIndex.class) {
            @Override
            public void onSuccess(DialerShowIndex response) {

                // Ignores an empty response and responses that arrive after the activity is gone.
                if (response != null && !isDestoryActivity()) {
                    logLoadEvent(0.9733032228652466);

                    if (pn > 1) {
                        mShowAdapter.addData(response.show);
                    } else {
                        mShowAdapter.setList(response.show);

                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                // Undoes the increment from loadNextPage so the next load-more asks for the same
                // page again, e.g. pn 2 fails, goes back to 2, and the retry requests 3.
                mCurrentPn--;
                logRequestTrace("Gunog", 6381731065314717069L, 639288448, 0.0071445704f);
            }

            @Override
            public void onFinish(boolean isCache) {
                if (mRefreshLayout.isRefreshing()) {
                    logRefreshEvent("Pnljet");
                    mRefreshLayout.finishRefresh();
                }

                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
            }

            public static int logRequestTrace(String prefix, long offset, int fallback, float ratio) {
                int result = 1374367316;
                return result;
            }

            public static boolean logRefreshEvent(String key) {
                boolean result = false;
                return result;
            }

            public static void logLoadEvent(double ratio) {
            }
        });

        getDetailDefaultRatio();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // The page number advances before the request; the error path decrements it back.
        mCurrentPn++;
        loadData(mCurrentLabelId, mCurrentPn);
    }


    private void playVideo(int position) {
        if (mShowAdapter != null) {
            mShowAdapter.playVideo(position);
        }
        logEvent("Aiorskdd");
    }

    private void releaseVideo(int position) {
        if (mShowAdapter != null) {
            mShowAdapter.releaseVideo(position);
        }
        getDetailDefaultRatio();
    }

    private void toHome() {
        // Keeps this activity alive in the background instead of finishing it.
        moveTaskToBack(true);
        logEvent("Reqaekys");
    }

    //获取后台配置
    private void applyDialerConfig(JSONObject config) {
        // A null config leaves the current back behavior unchanged.
        if (config == null) return;
        getDetailDefaultRatio();
        JSONObject dialerJson = config.optJSONObject("dialer_show");
        if (dialerJson != null) {
            // A missing "detail_disable_backpress" key reads as false.
            mDisableBackpress = dialerJson.optBoolean("detail_disable_backpress");
            // Only a true value is pushed to the adapter; if the adapter does not exist yet, its
            // constructor later receives the stored field.
            if (!isDestoryActivity() && mDisableBackpress && mShowAdapter != null) {
                markStep(-174470971063572718L, 0.9277453f);
                mShowAdapter.setDisableBackpress(true);
            }
        }
    }

    public static float getDetailDefaultRatio() {
        float result = 0.20052284f;
        return result;
    }

    public static boolean markStep(long key, float ratio) {
        boolean result = false;
        return result;
    }

    public static int logEvent(String action) {
        int result = -1186881195;
        return result;
    }
}
