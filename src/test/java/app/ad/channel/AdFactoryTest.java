package app.ad.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ad.select.FeedAdFactory;
import app.ad.AdCacheApi;
import app.ad.AdCallback;
import app.ad.AdLoader;
import app.ad.AdViewHandler;
import app.ad.BannerAd;
import app.ad.DrawAdLoader;
import app.ad.RewardAdLoader;
import app.ad.SplashAdLoader;
import app.ads.mediation.adapter.BannerAdProvider;
import app.ads.mediation.adapter.GdtFeedAd;
import app.ads.mediation.adapter.GdtRewardVideoAd;
import app.ads.mediation.adapter.QfqInterstitialAd;
import app.ads.mediation.adapter.RewardVideoAdapter2;
import app.ads.mediation.adapter.SplashAdProvider;
import app.ads.mediation.adapter.TopOnInterstitialAdapter;
import app.ads.mediation.adapter.VideoAdDispatcher;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

/**
 * The ad factories build each network's adapter from the ad config the SDK keeps in MMKV, and a
 * load through the adapter reaches the caller's listener. Pangle ("csj") is never started here,
 * so it stands for a network that is off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFactoryTest {

    private static final String CONFIG = "{\"status\":0,\"model\":{\"adTurn\":1,"
            + "\"platform\":[{\"id\":\"gdt_app\",\"channel\":\"gdt\"},{\"id\":\"csj_app\",\"channel\":\"csj\"}],"
            + "\"position\":["
            + pos("splash_gdt", 1, "\"gdt\":\"3101\"", "\"gdt\":100") + ","
            + pos("splash_csj", 1, "\"csj\":\"2101\"", "\"csj\":100") + ","
            + pos("splash_top", 1, "\"top_un\":\"1210\",\"top_unEnable\":1", "\"gdt\":100") + ","
            + pos("feed_gdt", 0, "\"gdt\":\"3001\",\"gdtRenderType\":1", "\"gdt\":100") + ","
            + pos("feed_csj", 0, "\"csj\":\"2001\"", "\"csj\":100") + ","
            + pos("banner_gdt", 2, "\"gdt\":\"3201\"", "\"gdt\":100") + ","
            + pos("banner_csj", 2, "\"csj\":\"2201\"", "\"csj\":100") + ","
            + pos("inter_top", 3, "\"top_un\":\"1230\",\"top_unEnable\":1", "\"gdt\":100") + ","
            + pos("inter_ks", 3, "\"ks\":\"8301\"", "\"ks\":100") + ","
            + pos("reward_gdt", 4, "\"gdt\":\"3401\"", "\"gdt\":100") + ","
            + pos("reward_top", 4, "\"top_un\":\"1240\",\"top_unEnable\":1", "\"gdt\":100") + ","
            + pos("reward_fo", 4, "\"csj\":\"2401\",\"gdt\":\"3402\"", "\"csj\":100") + ","
            + pos("full_top", 5, "\"top_un\":\"1250\",\"top_unEnable\":1", "\"gdt\":100") + ","
            + pos("full_csj", 5, "\"csj\":\"2501\"", "\"csj\":100")
            + "]}}";

    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    private static String pos(String code, int type, String ids, String priority) {
        return "{\"code\":\"" + code + "\",\"type\":" + type + "," + ids + ",\"originalities\":{}"
                + ",\"priority2020\":{\"type\":" + type + "," + priority + "}}";
    }

    /** Clears a static field that an earlier test class in this JVM may have set. */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Leaves no SDK manager with this class's config, nor a started Pangle, to the next test class. */
    @After
    public void tearDown() throws Exception {
        clearStatic(AdSdkManager.class, "instance");
        clearStatic(TTAdSdk.class, "adManager");
    }

    @Before
    public void setUp() throws Exception {
        // Other test classes in this JVM leave the SDK manager holding the config it parsed first,
        // and may have started Pangle: begin with a fresh manager, as after a process start, and
        // with Pangle off.
        tearDown();
        // The SDK starts without the permissions, so it fetches nothing and keeps the stored config.
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, false, null);
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", CONFIG);
        assertNotNull(AdSdkManager.getInstance().getAdConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static AppCompatAdSlot slot(String code) {
        return new AppCompatAdSlot.Builder().adCode(code).adViewAcceptedSize(1080, 1920).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SplashAdLoader.SplashAdListener splashListener() {
        return new SplashAdLoader.SplashAdListener() {
            @Override
            public void onError(int code, String message, String backupChannel) {
                events.add("error " + code + " " + backupChannel);
            }

            @Override
            public void onAdShow(String codeId) {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onSkip() {
                events.add("skip");
            }

            @Override
            public void onTimeout() {
                events.add("end");
            }
        };
    }

    private BannerAd.RewardAdListener rewardListener() {
        return new BannerAd.RewardAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                events.add("click");
            }

            @Override
            public void onRewardVerify() {
                events.add("reward");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onError(int code, String message, String channel, String backupChannel) {
                events.add("error " + code + " " + channel + " " + backupChannel);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onVideoComplete(String data) {
                events.add("close");
            }
        };
    }

    private AdCallback.AdEventListener videoListener() {
        return new AdCallback.AdEventListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                events.add("click");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onVideoComplete(String data) {
                events.add("close");
            }
        };
    }

    private AdLoader.AdInteractionListener feedListener() {
        return new AdLoader.AdInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        };
    }

    private AdViewHandler.AdCallback bannerCallback() {
        return new AdViewHandler.AdCallback() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                events.add("close");
            }
        };
    }

    @Test
    public void splashOfTheConfiguredNetworkShowsInTheContainerAndEnds() {
        SplashAdLoader loader = AdFactory.createDefaultAd(slot("splash_gdt"), activity);
        assertTrue(loader instanceof SplashAdProvider);

        loader.show(container, splashListener());
        idle();

        assertEquals(List.of("show", "end"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashOfANetworkThatIsOffReportsItsErrorWithTheBackupChannel() {
        AdFactory.createDefaultAd(slot("splash_csj"), activity).show(container, splashListener(), true);
        idle();

        assertEquals(List.of("error 2100 csj"), events);
    }

    @Test
    public void feedAdIsRenderedIntoTheContainer() {
        AdLoader loader = AdFactory.createFeedAd(slot("feed_gdt"), activity);
        assertTrue(loader instanceof GdtFeedAd);
        // The pop-up windows build their feed ads through the second factory.
        AppCompatAdInfo info = new AppCompatAdInfo("3001", "gdt", 1);
        assertTrue(FeedAdFactory.createFeedAd(info, slot("feed_gdt"), activity) instanceof GdtFeedAd);

        loader.loadFeed(container, feedListener(), false);
        idle();

        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedAdOfANetworkThatIsOffReportsAnError() {
        AdFactory.createFeedAd(slot("feed_csj"), activity).requestFeed(container, feedListener());
        idle();

        assertEquals(List.of("error 2000"), events);
    }

    @Test
    public void bannerIsAttachedToTheContainer() {
        AdViewHandler banner = AdFactory.createBannerAd(slot("banner_gdt"), activity);
        assertTrue(banner instanceof BannerAdProvider);

        banner.attachAd(container, bannerCallback());
        idle();

        assertEquals(List.of("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerOfANetworkThatIsOffReportsAnError() {
        AdFactory.createBannerAd(slot("banner_csj"), activity).attachAd(container, bannerCallback());
        idle();

        assertEquals(List.of("error 2200"), events);
    }

    @Test
    public void interstitialIsShownAndDismissed() {
        DrawAdLoader loader = AdFactory.createEnteractionAd(slot("inter_top"), activity);
        assertTrue(loader instanceof TopOnInterstitialAdapter);

        loader.show(null, new DrawAdLoader.InterstitialListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                events.add("close");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
        idle();

        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void interstitialOfANetworkWithoutOneIsNotBuilt() {
        assertNull(AdFactory.createEnteractionAd(slot("inter_ks"), activity));
    }

    @Test
    public void rewardVideoIsShownRewardedAndClosed() {
        BannerAd ad = AdFactory.createAdForChannel(slot("reward_gdt"), activity);
        assertTrue(ad instanceof GdtRewardVideoAd);

        ad.show(rewardListener(), true);
        idle();

        assertEquals(List.of("show", "reward", "close"), events);
    }

    @Test
    public void rewardVideoOfANetworkThatIsOffNamesTheBackupChannel() {
        BannerAd ad = AdFactory.createAdForChannel(slot("reward_fo"), activity);
        assertTrue(ad instanceof RewardVideoAdapter2);

        ad.setRewardListener(rewardListener());
        idle();

        // The only other configured network is the backup.
        assertEquals(List.of("error 2400 csj gdt"), events);
    }

    @Test
    public void rewardVideoFailsOverToTheBackupChannel() {
        VideoAdDispatcher dispatcher = new VideoAdDispatcher();
        dispatcher.callback = new RewardAdLoader.RewardAdListener() {
            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onError(String message) {
                events.add("error");
            }
        };

        dispatcher.dispatchVideoAd(activity, 4, "reward_fo", null);
        idle();

        assertEquals(List.of("finish"), events);
    }

    @Test
    public void videoDialogCallsWithABadConfigTellTheirListener() {
        RewardAdLoader.RewardAdListener listener = new RewardAdLoader.RewardAdListener() {
            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onError(String message) {
                events.add(message);
            }
        };
        VideoAdDispatcher dispatcher = new VideoAdDispatcher();

        dispatcher.loadWithConfig(activity, 2, "", listener);
        dispatcher.loadWithConfig(activity, 1, "no json", listener);
        dispatcher.loadWithConfig(activity, 2, "no json", listener);

        assertEquals(List.of("参数出错", "参数出错", "参数出错"), events);
    }

    @Test
    public void fullScreenVideoIsShownAndClosed() {
        AdCallback ad = AdFactory.createFullscreenAd(slot("full_top"), activity);
        assertTrue(ad instanceof QfqInterstitialAd);

        ad.setEventListener(videoListener());
        idle();

        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void fullScreenVideoOfANetworkThatIsOffReportsAnError() {
        AdFactory.createFullscreenAd(slot("full_csj"), activity).setEventListener(videoListener());
        idle();

        assertEquals(List.of("error 5200"), events);
    }

    @Test
    public void preloadFillsTheCacheOfItsOwnAdType() {
        AdCacheApi cache = AdFactory.createBridge(activity);
        AdCacheApi.AdCacheCallback callback = new AdCacheApi.AdCacheCallback() {
            @Override
            public void onSuccess() {
                events.add("cached");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        };

        cache.loadRewardVideo("reward_top", callback);
        cache.loadSplash("splash_top", callback);
        idle();

        assertEquals(List.of("cached", "cached"), events);
        assertTrue(cache.isRewardReady("reward_top"));
        assertFalse(cache.isFullScreenReady("reward_top"));
        assertTrue(cache.isSplashReady("splash_top"));
        assertFalse(cache.isDrawReady("splash_top"));
    }
}
