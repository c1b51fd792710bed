package app.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.TestWait.waitFor;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.compat.app.sdk.AppCompatManager;
import server.AppServer;

/** Push registration, started by the SDK manager once the ad SDK is up. */
@RunWith(RobolectricTestRunner.class)
public class UmengPushHelperTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deviceTokenIsReportedToTheServerAndKept() throws Exception {
        // the splash asks for this once the user has answered the permission dialog
        AppCompatManager.getInstance().requestPermission(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> server.lastParams.containsKey("Home/UmengDeviceToken")));
        String token = server.lastParams.get("Home/UmengDeviceToken").getString("deviceToken");
        assertFalse(token.isEmpty());
        assertTrue(waitFor(() -> token.equals(MMKV.defaultMMKV().decodeString("UMENG_TOKEN", ""))));
    }
}
