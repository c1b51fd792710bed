package app.ads.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.ad.AdManager;
import ran3.pnxiet8.xmhekyjf.appcompat.risk.AppCompatRiskActivity;
import server.AppServer;

/** The device risk check of the ad SDK, answered by the server stand-in from the device's probes. */
@RunWith(RobolectricTestRunner.class)
public class RiskDeviceCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean riskScreenOpened() {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(AppCompatRiskActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cleanDeviceIsPassedAndAnEmulatorOpensTheRiskScreen() throws Exception {
        AdManager.getLoader().checkRisk(app, "risk-key", codes::add);
        assertTrue(waitFor(() -> !codes.isEmpty()));
        assertEquals(List.of(2), codes);
        assertFalse(new JSONObject(server.lastParams.get("DefenceBrushConfig").getString("ext")).getBoolean("isSimulator"));

        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        AdManager.getInstance().init(app, "risk-key");
        assertTrue(waitFor(this::riskScreenOpened));

        // once flagged, the answer is 1 at once, without asking the server again
        server.lastParams.clear();
        AdManager.getLoader().checkRisk(app, "risk-key", codes::add);
        assertEquals(List.of(2, 1), codes);
        assertTrue(server.lastParams.isEmpty());
    }
}
