package ran9.afwe7.knaarwnb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;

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
import app.ad.AppConfig;
import app.ad.DrawAdLoader;
import app.ad.channel.CallbackRegistry;
import app.ads.mediation.adapter.AdSessionManager;
import app.ads.sdk.AdSdkManager;
import app.loader.AdLoaderImpl;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * Each kind of ad as the app asks for it, through AdLoaderImpl (the ad service the SDK part calls)
 * and AppCompatAdLoaderUtil, with the ad config where the SDK keeps it (MMKV). Kuaishou is never
 * started here, so it stands for a network that fails. The app's own Application runs: the native
 * card is inflated through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCompatAdLoaderUtilTest {

    private static final String CONFIG = "{\"status\":0,\"model\":{\"adTurn\":1,"
            + "\"platform\":[{\"id\":\"5000001\",\"channel\":\"csj_un\"},{\"id\":\"1100001\",\"channel\":\"gdt\"}],"
            + "\"position\":["
            + pos("splash", 1, "\"gdt\":\"3101\"", "gdt") + ","
            + pos("feed", 0, "\"gdt\":\"3001\",\"gdtRenderType\":1,\"csj_un\":\"9001\"", "gdt") + ","
            + pos("inter", 3, "\"top_un\":\"1230\",\"top_unEnable\":1", "gdt") + ","
            + pos("reward", 4, "\"gdt\":\"3401\"", "gdt") + ","
            + pos("reward_ks", 4, "\"ks\":\"8401\",\"gdt\":\"3402\"", "ks") + ","
            + pos("reward_cache", 4, "\"top_un\":\"1241\",\"top_unEnable\":1", "gdt") + ","
            + pos("full", 5, "\"top_un\":\"1250\",\"top_unEnable\":1", "gdt")
            + "]}}";

    private final AdLoaderImpl loader = new AdLoaderImpl();
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    private static String pos(String code, int type, String ids, String channel) {
        return "{\"code\":\"" + code + "\",\"type\":" + type + "," + ids + ",\"originalities\":{}"
                + ",\"priority2020\":{\"type\":" + type + ",\"" + channel + "\":100}}";
    }

    @Before
    public void setUp() {
        // Without the permissions the SDK fetches nothing and works from the stored config; the
        // platforms it names are then started as the SDK starts them (GroMore for the csj_un unit).
        AppConfig config = new AppConfig.Builder().setAppId("10001").setAppName("test").build();
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), config, false, null);
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", CONFIG);
        AdSdkManager.getInstance().initAdSdkSequence();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        loader.loadFeed(activity, container, "feed", feedCallback());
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
        loader.loadNativeFeed(activity, 0, container, "feed", feedCallback());
        idle();
        assertEquals(List.of("show"), events);
        assertNotNull(container.findViewWithTag(activity.getString(host.shell.main.R.string.qfq_tag_gm_native_type_large)));

        loader.loadNativeFeed(activity, 0, container, "splash", feedCallback());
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
        AppCompatAdLoaderUtil.showInteractionAd(activity, 1, "inter", false, listener);
        idle();
        assertEquals(List.of("show", "dismiss"), events);

        AppCompatAdLoaderUtil.showInteractionAd(activity, 1, "nowhere", false, listener);
        assertEquals(List.of("show", "dismiss", "error 404"), events);
    }

    @Test
    public void rewardVideoIsVerifiedAndClosed() {
        loader.loadVideo(activity, 4, "reward", videoCallback());
        idle();
        assertEquals(List.of("show", "finish true"), events);
    }

    @Test
    public void rewardVideoTakesTheBackupChannelWhenTheFirstFails() {
        loader.loadVideo(activity, 4, "reward_ks", videoCallback());
        idle();
        assertEquals(List.of("show", "finish true"), events);

        // no channel at all: no ad
        loader.loadVideo(activity, 4, "nowhere", videoCallback());
        assertEquals(List.of("show", "finish true", "finish false"), events);
    }

    @Test
    public void fullScreenVideoIsShownAndClosed() {
        loader.loadVideo(activity, 5, "full", videoCallback());
        idle();
        assertEquals(List.of("show", "finish true"), events);

        loader.loadVideo(activity, 5, "nowhere", videoCallback());
        assertEquals(List.of("show", "finish true", "finish false"), events);
    }

    @Test
    public void preloadedAdIsReadyForItsOwnTypeOnly() {
        assertFalse(loader.isAdCached(activity, 4, "reward_cache"));
        loader.cacheAd(activity, 4, "reward_cache");
        idle();
        assertTrue(loader.isAdCached(activity, 4, "reward_cache"));
        assertFalse(loader.isAdCached(activity, 5, "reward_cache"));

        // a network whose loader keeps no cache is never ready
        loader.cacheAd(activity, 4, "reward");
        idle();
        assertFalse(loader.isAdCached(activity, 4, "reward"));
    }

    /** The session id the pop-up window was opened with: its results come back under its hash. */
    private String openedSession() {
        AppCompatPopWindowModel model = (AppCompatPopWindowModel) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("ext_popwindow_model");
        return model.fromUrl;
    }

    @Test
    public void popWindowHandsItsButtonToTheCallbackAndKeepsOneSessionPerScreen() {
        AppCompatAdLoaderUtil.showPopWindow(activity, "pop", new RewardDialogConfig(), events::add);
        CallbackRegistry.getInstance().deliver(RequestSigner.md5Hex(openedSession()), "double");
        assertEquals(List.of("double"), events);

        // opened again from the same screen, the screen's session loader is reused
        AppCompatAdLoaderUtil.showPopWindow(activity, "pop", new RewardDialogConfig(), events::add);
        String second = openedSession();
        CallbackRegistry.getInstance().deliver(RequestSigner.md5Hex(second), "close");
        assertEquals(List.of("double", ""), events);
        AdSessionManager cached = (AdSessionManager) AppCompatAdLoaderUtil.adLoaders.get(activity.getClass().getName() + "pop");
        assertEquals(second, cached.sessionId);
    }
}
