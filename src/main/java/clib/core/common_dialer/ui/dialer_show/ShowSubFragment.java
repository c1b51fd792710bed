/*
 * Shows one category's shows in a two-column grid with pull-to-refresh and load-more, each
 * fetching one page from show/index for the current label. The parent passes the label id, an
 * optional initial list and an isOpenDetail flag in the arguments; loadData replaces the list for
 * page 1 and appends for later pages. When isOpenDetail is set, the page clicks its first item
 * once, on creation or when the parent posts a ValueHolder equal to this page's label id, and only
 * while both this page and its parent are visible. Like changes arrive through updateLike and are
 * applied in place by id.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clib.core.common.base_abstract.BaseFragment;
import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.velnelin.app.util.AppCompatHttpUtil;

import app.dialer.config.ApiConfig;
import app.dialer.holder.ValueHolder;

import ad.select.DisplayUtils;

public class ShowSubFragment extends BaseFragment {
    /**
     * Page counter for load-more: onLoadMore raises it before requesting, onErrorMessage lowers it
     * again so the same page is asked for next time, and onRefresh resets it to 1.
     */
    private int mCurrentPn = 1;
    private int mCurrentLabelid = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShowSubViewAdapter mShowSubViewAdapter;
    /**
     * isOpenDetail comes from the arguments; hasOpenDetail becomes true once the first click is
     * scheduled, so the auto-open happens at most once per fragment instance.
     */
    private boolean isOpenDetail;
    private boolean hasOpenDetail;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dialer_show_sub;
    }

    @Override
    public boolean neeeFixContentTop() {
        return false;
    }

    public int getShowSubItemCount() {
        // Returns 0 before initRecycleView has built the adapter, so the parent treats a page not
        // yet created as empty.
        return mShowSubViewAdapter == null ? 0 : mShowSubViewAdapter.getItemCount();
    }

    /**
     * Callers pass labelid and pn; mCurrentPn is not changed here, so onLoadMore and onRefresh
     * keep it in step.
     */
    public void loadData(int labelid, int pn) {
        mCurrentLabelid = labelid;
        mShowSubViewAdapter.setLabelidAndPn(labelid, pn);
        AppCompatHttpUtil http = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "show/index");
        http.addParam("labelid", labelid);
        http.addParam("pn", pn);
        http.send(new AppCompatHttpUtil.JsonCallback<DialerShowIndex>(DialerShowIndex.class) {
            @Override
            public void onSuccess(DialerShowIndex dialerShowIndex) {
                if (dialerShowIndex != null && !isFragmentDestory()) {
                    // Page 1 replaces the whole list and later pages are appended; a response that
                    // arrives after the fragment is destroyed is dropped.
                    if (pn > 1) {
                        mShowSubViewAdapter.addData(dialerShowIndex.show);
                    } else {
                        mShowSubViewAdapter.setList(dialerShowIndex.show);
                    }
                }
            }

            @Override
            public void onFinish(boolean isSuccess) {
                // Both checks run for every finished request, success or failure, so whichever
                // animation started the request is stopped.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                mCurrentPn--;
            }
        });
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        isOpenDetail = arguments.getBoolean("isOpenDetail", false);
        initRecycleView();
        initRefreshLayout();
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when this instance is already on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tries the auto-open right away; if the parent or page is not yet visible it returns, and
        // the later ValueHolder event tries again.
        autoOpenDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder offset) {
        Log.e("iws", "onFragmentVisible get AutoOpenDetailEvent: " + getArguments().getInt("labelid", -1));
        // The event value is compared with this page's labelid argument, -1 when absent; the
        // parent sends 1, so only the label-1 page goes on.
        if (offset != null && offset.offset == getArguments().getInt("labelid", -1)) {
            Log.e("iws", "onFragmentVisible get AutoOpenDetailEvent2: " + getArguments().getInt("labelid", -1));
            autoOpenDetail();
        }
    }


    // Opens the first item's detail once, only while this page and its parent are visible
    private synchronized void autoOpenDetail() {
        if (!DialerShowFragment.isParentFragmentVisible || !isVisible) {
            return;
        }
        if (isAdded() && isOpenDetail && !hasOpenDetail && mRecyclerView != null) {
            // With no adapter it returns before setting hasOpenDetail, so a later call can still
            // open the detail.
            if (mRecyclerView.getAdapter() == null) {
                return;
            }
            hasOpenDetail = true;
            // The click is posted so it runs after the RecyclerView has had a chance to lay out
            // its current items.
            mRecyclerView.post(this::clickFirstItem);
        }
    }

    private void initRecycleView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration(getApplicationContext()));
        // Label 1 gets its initial list from the arguments; for other labels no list was put there
        // and the adapter starts empty until loadData fills it.
        mShowSubViewAdapter = new ShowSubViewAdapter((List<DialerShowIndex.Show>) getArguments().getSerializable("show"));
        mRecyclerView.setAdapter(mShowSubViewAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        int oldLabelid = mCurrentLabelid;
        // Refresh always restarts at page 1 of the label this page last loaded.
        mCurrentPn = 1;
        loadData(oldLabelid, 1);
        mShowSubViewAdapter.setLabelidAndPn(mCurrentLabelid, mCurrentPn);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2, load-more asks for page 3; if that reports an error,
        // onErrorMessage brings the counter back to 2.
        mCurrentPn++;
        loadData(mCurrentLabelid, mCurrentPn);
        mShowSubViewAdapter.setLabelidAndPn(mCurrentLabelid, mCurrentPn);
    }

    private void clickFirstItem() {
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            // The view holder is null when position 0 is not laid out, in which case nothing is
            // clicked.
            BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            View itemView = null;
            if (viewHolder != null) {
                itemView = viewHolder.itemView;
            }
            if (itemView != null) {
                itemView.performClick();
            }
        }
    }

    public void updateLike(DialerShowIndex.Show show) {
        if (mShowSubViewAdapter != null && !isFragmentDestory()) {
            List<DialerShowIndex.Show> data = mShowSubViewAdapter.getData();
            // position counts items up to the first one with the same id; only that item is
            // updated and redrawn, and nothing happens when no id matches.
            int position = 0;
            for (DialerShowIndex.Show dataShow : data) {
                if (dataShow.id == show.id) {
                    dataShow.setStar(show.getStar().islike, show.getStar().count);
                    mShowSubViewAdapter.notifyItemChanged(position);
                    break;
                }
                position++;
            }
        }
    }

    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            // Computed once from 4f through DisplayUtils.dp2px and used for both the top offset
            // and the gap between the two columns.
            margin = DisplayUtils.dp2px(context, 4f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent != null) {
                // Items at even layout positions, the left column of the two-column grid, also get
                // a right offset as the gap to their neighbour; for example position 0 gets top
                // and right offsets, position 1 only the top one.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.set(0, margin, margin, 0);
                } else {
                    outRect.set(0, margin, 0, 0);
                }
            }
        }
    }
}
