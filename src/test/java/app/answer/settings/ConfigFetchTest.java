package app.answer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.abtest.ABTestManager;
import app.client.main.splash.AppCompatSplashManager;
import app.answer.settings.callback.AdConfigManager;
import app.push.config.AppSettings;
import app.sdk.core.config.PullUpAppConfigRequest;
import host.compat.app.sdk.AppCompatManager;
import ran9.afwe7.knaarwnb.ab.ABTestConfig;
import server.AppServer;

/** The A/B and ad-config fetches that the application starts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigFetchTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppCompatManager.getInstance().appConfig = new AppSettings();
        ABTestManager.config = null;
        PullUpAppConfigRequest.getInstance().config = null;
        AppCompatSplashManager.getInstance().config = null;
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void fetchedConfigsAreKeptAsTheServerSentThem() throws Exception {
        AtomicReference<ABTestConfig> abConfig = new AtomicReference<>();
        ABTestManager.requestConfig(abConfig::set);
        AdConfigManager.getInstance().refresh();
        AnswerManager.getInstance().fetchAnswers();
        for (int i = 0; i < 500 && (abConfig.get() == null || MMKV.defaultMMKV().decodeString("AbTestConfig_0") == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // values of Home/PullUpAppConfigConfig2 in app-server-data.json
        assertEquals(3, abConfig.get().getSplash2Time());
        assertEquals(5, abConfig.get().getTabClickInterval());
        assertEquals(3000, AppCompatSplashManager.getInstance().getConfig().getMaxTimeout());
        assertTrue(AdConfigManager.getInstance().isAdPopupEnabled());
        JSONObject stored = new JSONObject(MMKV.defaultMMKV().decodeString("PullUpAppConfigConfig2"));
        assertTrue(stored.getLong("expiredAt") > System.currentTimeMillis());
        JSONObject abTest = new JSONObject(MMKV.defaultMMKV().decodeString("AbTestConfig_0"));
        assertEquals(0, abTest.getInt("testid"));
        assertTrue(abTest.getString("group").matches("[AB]"));

        // once stored, the config comes from the cache with the server gone
        server.stop();
        server = null;
        ABTestManager.config = null;
        PullUpAppConfigRequest.getInstance().config = null;
        assertEquals(3, ABTestManager.getConfig().getSplash2Time());
    }
}
