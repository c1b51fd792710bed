package ran9.afwe7.knaarwnb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.nativebinding.AdInteractionAdapter;
import ad.nativebinding.RewardDialogConfig;
import ad.select.RequestSigner;
import app.ad.AdManager;
import app.ad.AppConfig;
import app.ad.DrawAdLoader;
import app.ad.InitCallback;
import app.ad.channel.CallbackRegistry;
import app.ads.mediation.adapter.AdSessionManager;
import app.loader.AdLoaderImpl;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;
import server.AppServer;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * Each kind of ad as the app asks for it, through AdLoaderImpl (the ad service the SDK part calls)
 * and AppCompatAdLoaderUtil, with the ad config the SDK fetches from the server stand-in. The config
 * names no Kuaishou app, so Kuaishou stands for a network that fails. The app's own Application runs:
 * the native card is inflated through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCompatAdLoaderUtilTest {

    private final AdLoaderImpl loader = new AdLoaderImpl();
    private final List<String> events = new ArrayList<>();
    private AppServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // The host starts the ad SDK (once a process): it fetches its app's ad config, which names
        // a GroMore app, and starts the mediation SDK.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            AppConfig config = new AppConfig.Builder().setAppId("10002").setAppName("test").build();
            AdManager.initAd(RuntimeEnvironment.getApplication(), config, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    events.add("started");
                }

                @Override
                public void onFail(String msg) {
                    events.add(msg);
                }
            });
            waitFor(1);
            assertEquals(List.of("started"), events);
            events.clear();
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until n events came (some loads run on a worker thread), at most 5 s. */
    private void waitFor(int n) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < n; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private QfqAdLoader.QfqFeedCallback feedCallback() {
        return new QfqAdLoader.QfqFeedCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdError(int code, String message) {
                events.add("error " + code);
            }
        };
    }

    private QfqAdLoader.QfqVideoCallback2 videoCallback() {
        return new QfqAdLoader.QfqVideoCallback2() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onFinish(boolean finished) {
                events.add("finish " + finished);
            }
        };
    }

    @Test
    public void splashShowsInTheContainerAndCloses() {
        QfqAdLoader.QfqSplashGoCallback callback = new QfqAdLoader.QfqSplashGoCallback() {
            @Override
            public void onError() {
                events.add("error");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
        loader.loadSplash(activity, container, "splash", callback);
        idle();
        assertEquals(List.of("close"), events);
        assertEquals(1, container.getChildCount());

        // a code the config doesn't know has no loader
        loader.loadSplash(activity, container, "nowhere", callback);
        assertEquals(List.of("close", "error"), events);
    }

    @Test
    public void feedIsRenderedIntoTheContainer() {
        loader.loadFeed(activity, container, "np_feed", feedCallback());
        idle();
        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());

        // without a code the activity's name is asked for, which has no ad: 404
        AppCompatAdLoaderUtil.loadDefaultFeed(activity, new FrameLayout(activity), "", new AdInteractionAdapter() {
            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });
        assertEquals(List.of("show", "error 404"), events);
    }

    @Test
    public void nativeCardIsBoundByItsImageMode() {
        loader.loadNativeFeed(activity, 0, container, "native_feed", feedCallback());
        idle();
        assertEquals(List.of("show"), events);
        assertNotNull(container.findViewWithTag(activity.getString(host.shell.main.R.string.qfq_tag_gm_native_type_large)));

        // a feed code without a GroMore unit has no native loader
        loader.loadNativeFeed(activity, 0, container, "np_feed", feedCallback());
        assertEquals(List.of("show", "error 404"), events);
    }

    @Test
    public void interstitialIsShownAndDismissed() {
        DrawAdLoader.InterstitialListener listener = new DrawAdLoader.InterstitialListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        };
        AppCompatAdLoaderUtil.showInteractionAd(activity, 2, "usercenter_interaction", false, listener);
        idle();
        assertEquals(List.of("show", "dismiss"), events);

        AppCompatAdLoaderUtil.showInteractionAd(activity, 2, "nowhere", false, listener);
        assertEquals(List.of("show", "dismiss", "error 404"), events);
    }

    @Test
    public void rewardVideoIsVerifiedAndClosedTakingTheBackupChannelWhenTheFirstFails() throws Exception {
        loader.loadVideo(activity, 4, "np_reward", videoCallback());
        waitFor(2);
        assertEquals(List.of("show", "finish true"), events);

        // Kuaishou fails: the video comes from another channel of the config
        loader.loadVideo(activity, 4, "ks_reward", videoCallback());
        waitFor(4);
        assertEquals(List.of("show", "finish true", "show", "finish true"), events);

        // no channel at all: no ad
        loader.loadVideo(activity, 4, "nowhere", videoCallback());
        assertEquals(List.of("show", "finish true", "show", "finish true", "finish false"), events);
    }

    @Test
    public void fullScreenVideoIsShownAndClosed() throws Exception {
        loader.loadVideo(activity, 5, "np_fullscreen", videoCallback());
        waitFor(2);
        assertEquals(List.of("show", "finish true"), events);

        loader.loadVideo(activity, 5, "nowhere", videoCallback());
        assertEquals(List.of("show", "finish true", "finish false"), events);
    }

    @Test
    public void preloadedAdIsReadyForItsOwnTypeOnly() {
        assertFalse(loader.isAdCached(activity, 4, "gm_reward"));
        loader.cacheAd(activity, 4, "gm_reward");
        idle();
        assertTrue(loader.isAdCached(activity, 4, "gm_reward"));
        assertFalse(loader.isAdCached(activity, 5, "gm_reward"));

        // a network whose loader keeps no cache is never ready
        loader.cacheAd(activity, 4, "np_reward");
        idle();
        assertFalse(loader.isAdCached(activity, 4, "np_reward"));
    }

    /** The session id the pop-up window was opened with: its results come back under its hash. */
    private String openedSession() {
        AppCompatPopWindowModel model = (AppCompatPopWindowModel) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("ext_popwindow_model");
        return model.fromUrl;
    }

    @Test
    public void popWindowHandsItsButtonToTheCallbackAndKeepsOneSessionPerScreen() {
        AppCompatAdLoaderUtil.showPopWindow(activity, "np_feed", new RewardDialogConfig(), events::add);
        CallbackRegistry.getInstance().deliver(RequestSigner.md5Hex(openedSession()), "double");
        assertEquals(List.of("double"), events);

        // opened again from the same screen, the screen's session loader is reused
        AppCompatAdLoaderUtil.showPopWindow(activity, "np_feed", new RewardDialogConfig(), events::add);
        String second = openedSession();
        CallbackRegistry.getInstance().deliver(RequestSigner.md5Hex(second), "close");
        assertEquals(List.of("double", ""), events);
        AdSessionManager cached = (AdSessionManager) AppCompatAdLoaderUtil.adLoaders.get(activity.getClass().getName() + "np_feed");
        assertEquals(second, cached.sessionId);
    }
}
