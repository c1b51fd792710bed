package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.restartApp;
import static server.TestWait.waitFor;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.select.AdConfigSelector;
import ad.select.AdPolicyManager;
import app.ad.core.AdHelper;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;
import server.AppServer;

/**
 * The ad SDK start the host runs through {@link AdManager#initAd}, against the server stand-in,
 * and the ad switches that rest on the config it stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    private static final String CONFIG_KEY = "QFQ_AD_INFO_367";

    private AppServer server;
    private final AtomicReference<String> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // a fresh SDK manager, as after a process start
        restartApp();
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // leave no SDK manager with this class's config, nor a started Pangle, to the next class
        for (Field field : new Field[] {AdSdkManager.class.getDeclaredField("instance"),
                TTAdSdk.class.getDeclaredField("adManager")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private InitCallback callback() {
        return new InitCallback() {
            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onFail(String msg) {
                result.set("fail " + msg);
            }
        };
    }

    private static AppConfig config(String appId) {
        return new AppConfig.Builder().setAppId(appId).setAppName("test").setAppChannel("official")
                .setVersion("1.0").setPackageName("com.videoanswer.happycattle").setAppKey("key").build();
    }

    /** The ad config of the server's data file, as the SDK stores it. */
    private static void storeServerConfig() throws Exception {
        try (InputStream in = AppServer.class.getResourceAsStream("/server/app-server-data.json")) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            MMKV.defaultMMKV().encode(CONFIG_KEY, new JSONObject().put("status", 0)
                    .put("model", data.getJSONObject("adConfig")).toString());
        }
    }

    @Test
    public void initAdStoresTheServersConfigAndStartsThePlatforms() throws Exception {
        // yesterday's video counts are cleared with the first config of the day
        MMKV.defaultMMKV().encode("video_count_4", 3);

        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), true, callback());
        waitFor(() -> result.get() != null);

        assertEquals("success", result.get());
        assertEquals("10001", server.lastParams.get("Jbhuowa").getString("_appid"));
        JSONObject stored = new JSONObject(MMKV.defaultMMKV().decodeString(CONFIG_KEY));
        assertEquals(30, stored.getJSONObject("model").getInt("turn"));
        assertEquals(30, AdSdkManager.getInstance().getAdConfig().getTurn());
        assertTrue(AdSdkManager.getSdkStatus().get());
        assertTrue(AdManager.getInstance().isReady());
        // the config names a Pangle app, so Pangle was started
        assertNotNull(TTAdSdk.getAdManager());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("video_count_4"));
    }

    @Test
    public void theConfigIsFetchedAgainEveryThirtyMinutes() throws Exception {
        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), true, callback());
        waitFor(() -> result.get() != null);
        server.lastParams.remove("Jbhuowa");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertNull(server.lastParams.get("Jbhuowa"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> server.lastParams.get("Jbhuowa") != null);
        // from now on the app goes by the id the server's config gave it
        assertEquals("1", server.lastParams.get("Jbhuowa").getString("_appid"));
    }

    @Test
    public void aConfigWithoutAPangleAppStillEndsTheStart() throws Exception {
        server.data.getJSONObject("appAdConfigs").put("10003", new JSONObject().put("platform",
                new JSONArray().put(new JSONObject().put("id", "1100001").put("channel", "gdt").put("appKey", "gdt-app"))));

        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10003"), true, callback());
        assertTrue(waitFor(() -> result.get() != null));
        assertEquals("success", result.get());
    }

    @Test
    public void aLaterStartWithTheSameIdentityStartsAgain() throws Exception {
        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), true, callback());
        waitFor(() -> result.get() != null);
        assertEquals("success", result.get());

        // the next process start: the analytics SDK already holds this device's identity
        server.stop();
        setUp();
        result.set(null);
        MMKV.defaultMMKV().removeValueForKey(CONFIG_KEY);
        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), true, callback());
        waitFor(() -> result.get() != null);
        assertEquals("success", result.get());
        assertNotNull(MMKV.defaultMMKV().decodeString(CONFIG_KEY));
    }

    @Test
    public void aConfigTheServerRefusesFailsTheStartAndStoresNothing() throws Exception {
        AdManager.initAd(RuntimeEnvironment.getApplication(), config(null), true, callback());
        waitFor(() -> result.get() != null);

        assertTrue(result.get(), result.get().startsWith("fail"));
        assertNull(MMKV.defaultMMKV().decodeString(CONFIG_KEY));
        assertNull(AdSdkManager.getInstance().getAdConfig());
    }

    @Test
    public void withoutPermissionTheStartWaitsForSetupAd() throws Exception {
        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), false, callback());
        assertTrue(result.get().startsWith("fail"));
        assertNull(server.lastParams.get("Jbhuowa"));

        result.set(null);
        AdManager.setupAd(true, callback());
        waitFor(() -> result.get() != null);
        assertEquals("success", result.get());
    }

    @Test
    public void switchingAdsOffFreezesThemForTheConfiguredMinutes() throws Exception {
        storeServerConfig();
        assertTrue(AdHelper.isEnabled());

        long before = System.currentTimeMillis();
        assertFalse(AdHelper.setAdEnabled(false));
        assertFalse(AdHelper.isEnabled());
        // freezeExAdMin is 30 in the data file
        long expiry = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED");
        assertTrue(expiry >= before + 30 * 60 * 1000L && expiry <= System.currentTimeMillis() + 30 * 60 * 1000L);

        // once the freeze has run out, ads come back on by themselves
        MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() - 1);
        assertTrue(AdHelper.isEnabled());
        assertTrue(MMKV.defaultMMKV().decodeBool("MANUAL_AD", false));
    }

    @Test
    public void withoutAValidConfigTheSwitchCannotTurnAdsOff() {
        assertNull(MMKV.defaultMMKV().decodeString(CONFIG_KEY));
        assertTrue(AdHelper.setAdEnabled(false));
        assertTrue(AdHelper.isEnabled());
    }

    @Test
    public void dailyResetClearsTheCountersOncePerDay() throws Exception {
        storeServerConfig();
        MMKV.defaultMMKV().encode("video_count_5", 2);
        AdPolicyManager.resetAdCounters(AdSdkManager.getInstance().getAdConfig());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("video_count_5"));
        long deadline = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        assertTrue(deadline > System.currentTimeMillis() && deadline <= System.currentTimeMillis() + 86400000L);

        // later the same day the counts stay
        MMKV.defaultMMKV().encode("video_count_5", 2);
        AdPolicyManager.resetAdCounters(AdSdkManager.getInstance().getAdConfig());
        assertEquals(2, MMKV.defaultMMKV().decodeInt("video_count_5"));
    }

    @Test
    public void loginBindsTheDeviceOnceTheSdkHasStarted() throws Exception {
        AtomicReference<AppCompatUserInfo> user = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        UserApi.UserErrorCallback login = new UserApi.UserErrorCallback() {
            @Override
            public void onSuccess(AppCompatUserInfo userInfo, String data) {
                user.set(userInfo);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        };
        // before the start there is no one to bind
        AdManager.getInstance().requestLogin("wx-open-id", new JSONObject(), login);
        assertNotNull(error.get());
        assertNull(server.lastParams.get("binduser"));

        AdManager.initAd(RuntimeEnvironment.getApplication(), config("10001"), true, callback());
        waitFor(() -> result.get() != null);
        AdManager.getInstance().requestLogin("wx-open-id", new JSONObject(), login);
        waitFor(() -> user.get() != null);

        assertEquals("wx-open-id", server.lastParams.get("binduser").getString("id"));
        // the user id of the data file
        assertEquals("10001", user.get().getId());
        assertEquals("10001", AdManager.getInstance().getUserInfo().getId());
    }

    @Test
    public void commaSeparatedAdIdsAreUsedInTurn() {
        assertEquals("a", AdConfigSelector.selectCodeByIndex("csj", "a,b,c", 4));
        assertEquals("b", AdConfigSelector.selectCodeByIndex("csj", "a,b,c", 4));
        assertEquals("c", AdConfigSelector.selectCodeByIndex("csj", "a,b,c", 4));
        assertEquals("c", AdConfigSelector.selectCodeByIndex("csj", "a,b,c", 4));
        // each channel and ad type keeps its own turn
        assertEquals("a", AdConfigSelector.selectCodeByIndex("gdt", "a,b,c", 4));
    }
}
