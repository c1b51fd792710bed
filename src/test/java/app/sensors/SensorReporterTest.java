package app.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.AdManager;
import ran3.pnxiet8.xmhekyjf.appcompat.timer.AppCompatTimerReceiver;
import server.AppServer;

/** The visit counter the ad SDK starts: counted at most once per 30 s, uploaded to the server. */
@RunWith(RobolectricTestRunner.class)
public class SensorReporterTest {

    private static final String TRACK = "SensorsData/Track";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A timer tick, then the uploads it queued are done. */
    private static void tick() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppCompatTimerReceiver.timerAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uploadsDone());
    }

    /** Lets the queued uploads finish: each waits for its answer on the main thread. */
    private static boolean uploadsDone() throws InterruptedException {
        return waitFor(SensorReporter.executor.submit(() -> { })::isDone);
    }

    private static int count() {
        return MMKV.defaultMMKV().decodeInt(SensorReporter.countKey);
    }

    @Test
    public void firstVisitIsUploadedThenCountedAtMostOnceEvery30s() throws Exception {
        AdManager.setupAd(true, null);
        assertTrue(waitFor(() -> server.lastParams.containsKey(TRACK)));
        JSONObject report = server.lastParams.get(TRACK);
        assertEquals("appProcessVisitor", report.getString("eventName"));
        assertEquals(1, new JSONObject(report.getString("sensorData")).getInt("count"));
        assertTrue(uploadsDone());
        assertEquals("reset once uploaded", 0, count());

        server.lastParams.clear();
        tick();
        assertEquals(0, count());

        // 30 s on (the time of the next count has passed), a tick counts the visit again
        MMKV.defaultMMKV().encode(SensorReporter.lastCountTimeKey, System.currentTimeMillis() - 1);
        tick();
        assertEquals(1, count());
        assertFalse("the next upload waits 30 minutes", server.lastParams.containsKey(TRACK));
    }
}
