package clib.core.common.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

import app.env.UserViewModel;
import app.jsbridge.AdJsBridge;
import app.module.ModuleManager;
import app.ui.common.view.AppCompatConcaveLayout;
import app.ui.common.view.AppCompatPager;
import com.velnelin.app.user.AppCompatCheckInDialog;
import com.velnelin.app.user.AppCompatCheckInPacketDialog;
import com.velnelin.app.user.AppCompatNewcomerRewardDialog;
import com.velnelin.app.user.VideoRewardTempActivity;
import cn.talrolor.video_answer.ui.web.MyWebViewFragment;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPopAdWindowActivity;
import ran9.afwe7.knaarwnb.AppCompatBaseMainActivity;
import server.AppServer;
import vip.qqf.common.module.loaders.QfqFragmentModule;

/**
 * The main screen after start-up, against the server stand-in: the template's tabs, the newcomer
 * reward, the daily check-in (normal, doubled, red packet) and the settings refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppStart.restart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app from its launcher, agrees to the privacy policy and waits for the splash to end. */
    private static AppCompatBaseMainActivity startMain() throws Exception {
        Activity main = AppStart.launch();
        Activity splash = AppStart.next(main);
        Activity privacy = AppStart.next(splash);
        privacy.findViewById(app.client.main.R.id.tv_positive).performClick();
        shadowOf(splash).receiveResult(privacy.getIntent(), shadowOf(privacy).getResultCode(), null);
        int denied = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(70, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new int[]{denied, denied, denied});
        assertTrue(waitFor(splash::isFinishing));
        // the check-in buttons pulse without end: unpaused, each frame moves the clock and brings the next, so an idle never ends
        ShadowChoreographer.setPaused(true);
        return (AppCompatBaseMainActivity) main;
    }

    /** Waits (bounded) for the app to start an activity of this class; its intent, or null. */
    private static Intent waitForStart(Class<? extends Activity> cls) throws InterruptedException {
        ComponentName wanted = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = wanted.equals(intent.getComponent()) ? intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private boolean requested(String path) throws InterruptedException {
        return waitFor(() -> server.lastParams.containsKey(path));
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The class of the one page the pager shows. */
    private static String visiblePage(AppCompatBaseMainActivity main) {
        String page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == main.qfqPager.getChildAt(0).getId() && !fragment.isHidden()) {
                assertNull("one page shown", page);
                page = fragment.getClass().getSimpleName();
            }
        }
        return page;
    }

    @Test
    public void mainScreenShowsTheTemplateTabsAndEachTabShowsItsPage() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        AppCompatPager pager = main.qfqPager;
        assertEquals(ModuleManager.getInstance().getTemplate().getBottomNavigationList().getList().size(), pager.getPageSize());
        // the template has a raised tab: its bar draws the notch
        View bar = pager.getChildAt(pager.getChildCount() - 1);
        assertTrue(bar instanceof AppCompatConcaveLayout);
        assertFalse(bar.willNotDraw());
        Set<String> pages = new HashSet<>();
        for (int i = pager.getPageSize() - 1; i >= 0; i--) {
            TextView tab = (TextView) viewWithText(bar, pager.getModule(i).getConfig().getTitle());
            // the raised tab takes clicks on its title, the others on the whole tab
            (tab.hasOnClickListeners() ? tab : (View) tab.getParent()).performClick();
            AppStart.idle();
            assertEquals(i, pager.getCurPageIndex());
            String page = visiblePage(main);
            assertEquals(((QfqFragmentModule) pager.getModule(i)).createFragment().getClass().getSimpleName(), page);
            pages.add(page);
        }
        assertEquals(pager.getPageSize(), pages.size());
        main.switchTab("show");
        // switchTab reaches the first tab too
        assertTrue(main.switchTab("answer"));
        assertEquals(0, pager.getCurPageIndex());
        assertFalse(main.switchTab("no_such_tab"));
    }

    @Test
    public void tasksPageHearsWhenItsTabIsShownAndLeft() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        main.switchTab("task");
        AppStart.idle();
        MyWebViewFragment page = (MyWebViewFragment) main.getSupportFragmentManager()
                .findFragmentByTag("qfq_tab_" + main.qfqPager.getModulePosition("task"));
        ShadowWebView web = shadowOf((WebView) page.getWebView().getChildAt(0));
        assertTrue(waitFor(() -> "https://h5.service.example/page/task".equals(web.getLastLoadedUrl())));
        // the first showing reaches the page once it is ready
        ((AdJsBridge) web.getJavascriptInterface("QFQ")).onQfqReady();
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());
        main.switchTab("show");
        assertEquals("javascript:QFQ.onHide()", web.getLastLoadedUrl());
        main.switchTab("task");
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());
    }

    @Test
    public void newcomerRewardIsGrantedOnceAndShown() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        Intent newcomer = waitForStart(AppCompatNewcomerRewardDialog.class);
        Activity dialog = AppStart.open(newcomer);
        assertTrue(AppStart.texts(dialog).contains("3000金币"));
        dialog.findViewById(ran9.afwe7.knaarwnb.R.id.ll_action).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(newcomer, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        assertEquals("+3000.0金币", waitForStart(VideoRewardTempActivity.class).getStringExtra("data"));
        // the newcomer video, then the reward from the server, shown in its popup
        assertTrue(requested("Home/DoFirst"));
        assertNotNull(waitForStart(AppCompatPopAdWindowActivity.class));

        // with the reward taken, the settings open the day's check-in instead
        UserViewModel.getInstance().login(main, 70);
        assertNotNull(waitForStart(AppCompatCheckInDialog.class));
    }

    /** Opens the check-in dialog (it fetches the settings itself) and waits for day 1 to read dayOne. */
    private static Activity openCheckIn(Activity from, String dayOne) throws Exception {
        waitFor(() -> UserViewModel.getInstance().getHomeSetting().getValue() != null);
        Activity dialog = AppStart.open(new Intent(from, AppCompatCheckInDialog.class));
        TextView day1 = dialog.findViewById(app.coin.main.R.id.tv_day1_state);
        waitFor(() -> dayOne.contentEquals(day1.getText()));
        assertEquals(dayOne, day1.getText().toString());
        return dialog;
    }

    @Test
    public void checkInPostsToTheServerAndDoublesAfterTheRewardVideo() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        Activity dialog = openCheckIn(main, "可领1次");
        dialog.findViewById(app.coin.main.R.id.btn_normal).performClick();
        assertTrue(requested("Home/Checkin"));
        assertEquals("0", server.lastParams.get("Home/Checkin").optString("checkinType"));
        // the reward popup's "double" runs the reward video, then the doubling with the check-in's key
        Activity popup = AppStart.open(waitForStart(AppCompatPopAdWindowActivity.class));
        viewWithText(popup.getWindow().getDecorView(), "奖励翻倍").performClick();
        assertTrue(requested("Charge/MultipleDo"));
        // the server took the key: the doubled coins are shown
        assertNotNull(waitForStart(AppCompatPopAdWindowActivity.class));

        // the day is taken: the dialog shows it claimed
        openCheckIn(main, "已领取");
    }

    @Test
    public void redPacketCheckInPlaysTheVideoThenChecksIn() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        Activity dialog = openCheckIn(main, "可领1次");
        dialog.findViewById(app.coin.main.R.id.btn_red_packet).performClick();
        assertTrue(dialog.isFinishing());
        Activity packet = AppStart.open(waitForStart(AppCompatCheckInPacketDialog.class));
        // the video starts by itself after 1.5 s
        assertTrue(requested("Home/Checkin"));
        assertEquals("1", server.lastParams.get("Home/Checkin").optString("checkinType"));
        assertTrue(waitFor(packet::isFinishing));
        // the reward pop shows the coins in the default unit, its feed ad under the cached code
        Activity popup = AppStart.open(waitForStart(AppCompatPopAdWindowActivity.class));
        String reward = ((TextView) popup.findViewById(ads.host.app.R.id.qfq_pop_reward_tv)).getText().toString();
        assertTrue(reward, reward.matches("\\+\\d+金币"));
    }

    @Test
    public void settingsRefreshRunsAtMostOnceAMinute() throws Exception {
        AppCompatBaseMainActivity main = startMain();
        assertTrue(requested("Home/GetHomeSetting"));
        server.lastParams.clear();
        // leaving and coming back keeps the minute
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        Thread.sleep(500);
        AppStart.idle();
        assertFalse("no refresh within the minute", server.lastParams.containsKey("Home/GetHomeSetting"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(requested("Home/GetHomeSetting"));
    }
}
