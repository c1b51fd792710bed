package clib.core.common_dialer.ui.dialer_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.push.config.AppSettings;
import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;
import clib.core.common_dialer.widget.dialer_show.ListVideoView;
import clib.core.common_dialer.widget.pagerlayout.ViewPagerLayoutManager;
import host.compat.app.sdk.AppCompatManager;
import server.AppServer;

/**
 * The show catalogue tab as the tab host shows it, its detail pager and the guide, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialerShowTest {

    private AppServer server;
    private ActivityController<FragmentActivity> host;
    private ActivityController<DialerShowDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("show_video_ring_detail_guide", 1);
        AppCompatManager.getInstance().appConfig = new AppSettings();
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
        Glide.tearDown();
    }

    /** Shows the tab inside a screen's content, as the main page's tab host does. */
    private DialerShowFragment openTab() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(host.get());
        container.setId(View.generateViewId());
        host.get().setContentView(container);
        DialerShowFragment tab = DialerShowFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
        assertTrue(waitFor(() -> pager(tab).getAdapter() != null && grid(tab, 0).getAdapter().getItemCount() > 0));
        return tab;
    }

    private static ViewPager pager(DialerShowFragment tab) {
        return tab.getView().findViewById(R.id.viewPager);
    }

    private static ShowSubFragment page(DialerShowFragment tab, int position) {
        return (ShowSubFragment) ((FragmentPagerItemAdapter) pager(tab).getAdapter()).getPage(position);
    }

    private static RecyclerView grid(DialerShowFragment tab, int position) {
        return page(tab, position).getView().findViewById(R.id.recyclerView);
    }

    private static DialerShowIndex.Show show(RecyclerView list, int position) {
        return ((ShowSubViewAdapter) list.getAdapter()).getData().get(position);
    }

    /** A vertical drag over a view: up (negative dy) loads more, down refreshes. */
    private static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    /** Taps a grid item and opens the screen it starts, its extras marshalled as between processes. */
    private DialerShowDetailActivity openDetail(FragmentActivity from, RecyclerView list, int position) throws InterruptedException {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DialerShowDetailActivity.class.getName(), started.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        detail = Robolectric.buildActivity(DialerShowDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
        parcel.recycle();
        RecyclerView pager = detail.get().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> ((ViewPagerLayoutManager) pager.getLayoutManager()).findSnapPosition() >= 0));
        return detail.get();
    }

    private static ListVideoView video(RecyclerView pager, int position) {
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.video_view);
    }

    @Test
    public void tabShowsEveryLabelAndTheFirstPageOfTheFirst() throws Exception {
        DialerShowFragment tab = openTab();

        assertEquals(2, pager(tab).getAdapter().getCount());
        assertEquals("Hot", pager(tab).getAdapter().getPageTitle(0));
        assertEquals("Funny", pager(tab).getAdapter().getPageTitle(1));
        assertEquals(2, grid(tab, 0).getAdapter().getItemCount());
        assertEquals("Morning song", show(grid(tab, 0), 0).title);
        assertEquals("1", server.lastParams.get("show/index").getString("labelid"));

        // another tab loads its own label's page when it is selected
        pager(tab).setCurrentItem(1);
        assertTrue(waitFor(() -> grid(tab, 1).getAdapter().getItemCount() == 1));
        assertEquals("Cat jumps", show(grid(tab, 1), 0).title);
        assertEquals("2", server.lastParams.get("show/index").getString("labelid"));
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        DialerShowFragment tab = openTab();

        drag(page(tab, 0).getView(), -300);
        assertTrue(waitFor(() -> grid(tab, 0).getAdapter().getItemCount() == 3));

        assertEquals("Morning song", show(grid(tab, 0), 0).title);
        assertEquals("Night drive", show(grid(tab, 0), 2).title);
        assertEquals("2", server.lastParams.get("show/index").getString("pn"));
    }

    @Test
    public void aLikeTogglesOnTheServerAndInTheList() throws Exception {
        DialerShowFragment tab = openTab();
        RecyclerView list = grid(tab, 0);
        DialerShowIndex.Show before = show(list, 0);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_show_like).performClick();
        assertTrue(waitFor(() -> server.lastParams.containsKey("show/like-toggle")));
        assertEquals("101", server.lastParams.get("show/like-toggle").getString("showid"));
        assertTrue(before.getStar().islike);
        assertTrue(waitFor(() -> shadowOf(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_show_like))
                .getDrawable()).getCreatedFromResId() == R.mipmap.iv_dialer_show_love_sel));

        // a pull-down refresh reloads page 1 from the server, which kept the like
        drag(page(tab, 0).getView(), 300);
        assertTrue(waitFor(() -> show(list, 0) != before));
        assertTrue(show(list, 0).getStar().islike);
        assertEquals(1201, show(list, 0).getStar().count);
    }

    @Test
    public void openingAnItemShowsThePagerThereAndPagingMovesPlayback() throws Exception {
        DialerShowFragment tab = openTab();
        DialerShowDetailActivity screen = openDetail(host.get(), grid(tab, 0), 0);
        RecyclerView pager = screen.findViewById(R.id.recyclerView);
        ViewPagerLayoutManager layout = (ViewPagerLayoutManager) pager.getLayoutManager();

        assertEquals(0, layout.findSnapPosition());
        assertEquals("Ann", ((TextView) pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nick_name)).getText().toString());
        assertTrue(waitFor(() -> video(pager, 0).isPlaying()));

        pager.smoothScrollToPosition(1);
        assertTrue(waitFor(() -> layout.findSnapPosition() == 1 && video(pager, 1) != null && video(pager, 1).isPlaying()));
        ListVideoView left = video(pager, 0);
        assertTrue(left == null || left.getMediaPlayer() == null);
    }

    @Test
    public void aLikeOnTheDetailReachesTheServerAndTheTab() throws Exception {
        DialerShowFragment tab = openTab();
        RecyclerView list = grid(tab, 0);
        DialerShowDetailActivity screen = openDetail(host.get(), list, 1);
        RecyclerView pager = screen.findViewById(R.id.recyclerView);
        assertEquals(1, ((ViewPagerLayoutManager) pager.getLayoutManager()).findSnapPosition());

        pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.anim_heart).performClick();
        assertTrue(waitFor(() -> server.lastParams.containsKey("show/like-toggle")));
        assertEquals("102", server.lastParams.get("show/like-toggle").getString("showid"));
        // the tab's own copy of the show follows the event the detail posts
        assertTrue(waitFor(() -> show(list, 1).getStar().islike));
        assertEquals(15301, show(list, 1).getStar().count);
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstDetail() throws Exception {
        MMKV.defaultMMKV().removeValueForKey("show_video_ring_detail_guide");
        DialerShowFragment tab = openTab();
        DialerShowDetailActivity first = openDetail(host.get(), grid(tab, 0), 0);
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(DialerShowDetailGuideActivity.class.getName(), guide.getComponent().getClassName());

        ActivityController<DialerShowDetailGuideActivity> overlay = Robolectric.buildActivity(DialerShowDetailGuideActivity.class, guide).setup();
        overlay.get().onBackPressed();
        assertFalse(overlay.get().isFinishing());
        overlay.get().findViewById(R.id.root).performClick();
        assertTrue(overlay.get().isFinishing());
        overlay.pause().stop().destroy();

        detail.pause().stop().destroy();
        DialerShowDetailActivity second = openDetail(host.get(), grid(tab, 0), 1);
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
