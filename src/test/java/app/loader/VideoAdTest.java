package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.host.app.R;
import app.ad.AdManager;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatRewardVideoActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog1Activity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog.AppCompatVideoDialog2Activity;
import server.AppServer;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * Video ads as a page asks AdLoaderImpl for them, with the ad config of the server stand-in: the
 * pull-video dialog and then the reward ad, and the self-run ("official") reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {

    private AppServer server;
    private final List<String> events = new ArrayList<>();
    private final AdLoaderImpl loader = new AdLoaderImpl();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AdManager.setupAd(true, null);
        assertTrue("sdk started", waitFor(() -> AdSdkManager.getSdkStatus().get()));
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the screen the page started last, as the system does. */
    private <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void dialogShowsItsSecondsThenTheRewardAdRuns() throws Exception {
        long start = SystemClock.uptimeMillis();
        loader.loadVideoWithDialog(page, 4, "np_reward", "Watch ", 100, " coins",
                f -> events.add("finish " + f + " after " + (SystemClock.uptimeMillis() - start) / 1000 + " s"));
        AppCompatVideoDialog1Activity dialog = next(AppCompatVideoDialog1Activity.class);
        assertEquals("Watch 100 coins", ((TextView) dialog.findViewById(R.id.qfq_pull_dialog_coin_tv)).getText().toString());
        assertTrue(waitFor(() -> !events.isEmpty()));
        assertTrue(dialog.isFinishing());
        assertEquals(List.of("finish true after 3 s"), events);

        // the two-line form opens the other dialog
        loader.loadVideoWithDialog(page, 4, "np_reward", "Line 1", "Line 2", f -> events.add("finish " + f));
        AppCompatVideoDialog2Activity dialog2 = next(AppCompatVideoDialog2Activity.class);
        assertEquals("Line 2", ((TextView) dialog2.findViewById(R.id.qfq_pull_dialog_video_tip_tv)).getText().toString());
    }

    @Test
    public void selfRunRewardVideoRewardsOnlyAfterItsSeconds() throws Exception {
        loader.loadVideo(page, 4, "self_reward", new QfqAdLoader.QfqVideoCallback2() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onFinish(boolean finished) {
                events.add("finish " + finished);
            }
        });
        AppCompatRewardVideoActivity video = next(AppCompatRewardVideoActivity.class);
        View close = video.findViewById(R.id.qfq_reward_video_close_tv);
        // the position's description stands for the video
        assertEquals("Answer a question a day and earn coins",
                ((TextView) video.findViewById(R.id.qfq_reward_video_desc_tv)).getText().toString());
        assertEquals(List.of("show"), events);
        video.onBackPressed();
        assertFalse("no way out before the reward", video.isFinishing() || close.isShown());

        idle(AppCompatRewardVideoActivity.PLAY_SECONDS * 1000L);
        close.performClick();
        assertTrue(video.isFinishing());
        assertEquals(List.of("show", "finish true"), events);
    }
}
