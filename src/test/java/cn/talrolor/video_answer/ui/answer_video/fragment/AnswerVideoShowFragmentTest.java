package cn.talrolor.video_answer.ui.answer_video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.videoanswer.happycattle.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.AdManager;
import app.ad.AppConfig;
import app.ad.InitCallback;
import app.answer.dialog.RewardDialog;
import app.answer.settings.callback.AdConfigManager;
import app.fragment.module.AnswerVideoFragmentModule;
import app.push.config.AppSettings;
import app.storage2.AssetCopier;
import cn.talrolor.video_answer.application.VideoAnswerApplication;
import cn.talrolor.video_answer.ui.answer_video.ShortVideoGuideView;
import cn.talrolor.video_answer.ui.web.MyWebViewActivity;
import cn.talrolor.video_answer.widget.danmuku.DanMuView;
import cn.talrolor.video_answer.widget.mPlayer.ListPlayerView;
import host.compat.app.sdk.AppCompatManager;
import server.AppServer;

/**
 * The video quiz tab as the tab host shows it, against the server stand-in: first questions and
 * the bundled videos, right and wrong answers, the withdraw page round trip and the first-run
 * guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerVideoShowFragmentTest {

    private AppServer server;
    private ActivityController<FragmentActivity> host;
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppCompatManager.getInstance().appConfig = new AppSettings();
        VideoAnswerApplication.videoCacheDir = app.getCacheDir().getAbsolutePath() + "/local_video";
        AssetCopier.copyAssets(app, "cache_video", VideoAnswerApplication.videoCacheDir);
        ShortVideoGuideView.ringGuideShown = false;
        server = AppServer.start();
        // the ad SDK and the app config as the app's start-up loads them before any tab shows
        AtomicBoolean adsReady = new AtomicBoolean();
        AdManager.initAd(app, new AppConfig.Builder().setAppId("10001")
                .setAppName("test").setAppChannel("official").setVersion("1.0")
                .setPackageName("com.videoanswer.happycattle").setAppKey("key").build(), true, new InitCallback() {
                    @Override
                    public void onSuccess() {
                        adsReady.set(true);
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
        assertTrue(waitFor(adsReady::get));
        AdConfigManager.getInstance().refresh();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        server.stop();
        Glide.tearDown();
    }

    private void openTab(boolean guideSeen) throws InterruptedException {
        MMKV.defaultMMKV().encode("isFirstLoginApp", guideSeen ? 1 : 0);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(host.get());
        container.setId(View.generateViewId());
        host.get().setContentView(container);
        tab = new AnswerVideoFragmentModule().createFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
        assertTrue(waitFor(() -> text(R.id.tv_question).length() > 0 && player().isPlaying()));
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private ListPlayerView player() {
        return tab.getView().findViewById(R.id.listPlayerView);
    }

    private View guide() {
        return host.get().findViewById(android.R.id.content).findViewWithTag("ShowRingListGuideView");
    }

    @Test
    public void tabShowsTheFirstQuestionPlaysTheBundledVideoAndTheComments() throws Exception {
        openTab(true);

        // the first question of the server is a bundled one: its local copy plays
        assertEquals("Which colour is the sky on a clear day?", text(R.id.tv_question));
        assertEquals("Blue", text(R.id.tv_answer_one));
        assertEquals("Green", text(R.id.tv_answer_two));
        // the first page is the fifth last: the next five load at once
        assertTrue(waitFor(() -> player().getAdapter().getItemCount() == 10));
        assertEquals("5", server.lastParams.get("video-question/list").getString("advancecount"));
        assertEquals("还差10关提现", text(R.id.tv_checkpoints));
        assertTrue(waitFor(() -> ((DanMuView) tab.getView().findViewById(R.id.danmu_view)).isRunning()));
    }

    @Test
    public void rightAnswerPaysCoinsShowsTheRewardAndMovesOn() throws Exception {
        openTab(true);

        tab.getView().findViewById(R.id.rl_answer_one).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1", server.lastParams.get("video-question/answer").getString("isRight"));
        assertEquals("还差9关提现", text(R.id.tv_checkpoints));
        assertTrue(waitFor(() -> player().getCurrent() == 1 && text(R.id.tv_question).equals("How many legs has a cat?")));
    }

    @Test
    public void wrongAnswersAreCountedAndTheSecondRunsTheAd() throws Exception {
        openTab(true);

        // a wrong answer stays on its video; leaving it counts one
        tab.getView().findViewById(R.id.rl_answer_two).performClick();
        assertTrue(waitFor(() -> server.lastParams.containsKey("video-question/answer")));
        assertEquals("0", server.lastParams.get("video-question/answer").getString("isRight"));
        assertNull(ShadowDialog.getLatestDialog());
        player().setCurrent(1);
        assertTrue(waitFor(() -> text(R.id.tv_question).equals("How many legs has a cat?")));
        assertNull(ShadowToast.getLatestToast());

        // leaving the next one unanswered is the second: the reward ad runs, then its red-packet toast
        player().setCurrent(2);
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    }

    @Test
    public void aFailedLoadOfMoreVideosLeavesTheListSwipeable() throws Exception {
        openTab(true);
        assertTrue(waitFor(() -> player().getAdapter().getItemCount() == 10));
        server.lastParams.remove("video-question/list");
        // the bank is gone: the next load fails
        server.data.remove("questions");

        player().setCurrent(5);
        assertTrue(waitFor(() -> server.lastParams.containsKey("video-question/list")));
        assertTrue(waitFor(() -> player().isEnabled()));
    }

    @Test
    public void withdrawPageOpensForResultAndTheReturnReloads() throws Exception {
        openTab(true);

        tab.getView().findViewById(R.id.tv_withdrawal).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(MyWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("ext_webView_from_url").endsWith("account/videowithdraw"));
        server.lastParams.remove("video-question/index");
        shadowOf(host.get()).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> server.lastParams.containsKey("video-question/index")));
    }

    @Test
    public void firstRunGuideShowsOnce() throws Exception {
        openTab(false);
        assertTrue(waitFor(() -> guide() != null));
        guide().findViewById(R.id.rl_content).performClick();
        assertNull(guide());

        host.get().getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(guide());
    }
}
