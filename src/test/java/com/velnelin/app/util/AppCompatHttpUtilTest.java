package com.velnelin.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dialer.config.ApiConfig;
import app.push.config.AppSettings;
import host.compat.app.sdk.AppCompatManager;
import server.AppServer;

/** Requests through the app's request builder, its HTTP layer and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCompatHttpUtilTest {

    private AppServer server;

    /** Records what the request builder hands to its callback. */
    private static class Recorder extends AppCompatHttpUtil.JsonCallback<JSONObject> {
        JSONObject model;
        String error;
        Boolean finished;

        Recorder() {
            super(JSONObject.class);
        }

        @Override
        public void onSuccess(JSONObject model) {
            this.model = model;
        }

        @Override
        public void onErrorMessage(String msg) {
            error = msg;
        }

        @Override
        public void onFinish(boolean success) {
            finished = success;
        }
    }

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppCompatManager.getInstance().appConfig = new AppSettings();
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("app.server");
    }

    private static Recorder send(AppCompatHttpUtil request) throws InterruptedException {
        Recorder recorder = new Recorder();
        request.send(recorder);
        for (int i = 0; i < 500 && recorder.finished == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void requestReachesTheServerSignedAndItsAnswerReachesTheCallback() throws Exception {
        Recorder like = send(AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "show/like-toggle").addParam("showid", 101));

        assertEquals(Boolean.TRUE, like.finished);
        assertTrue(like.model.getBoolean("islike"));
        assertEquals(1201, like.model.getLong("count"));
        JSONObject sent = server.lastParams.get("show/like-toggle");
        assertEquals("101", sent.getString("showid"));
        assertFalse(sent.optString("_sign").isEmpty());
        assertFalse(sent.optString("_ts").isEmpty());
    }

    @Test
    public void refusalsAndFailedRequestsReachTheErrorCallback() throws Exception {
        // the server answers, but with a non-zero status
        Recorder refused = send(AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "Charge/MultipleDo").addParam("code", "unknown"));
        assertEquals(Boolean.FALSE, refused.finished);
        assertEquals("reward already taken", refused.error);
        // a refusal that gives no reason is a refusal still
        Recorder unexplained = new Recorder();
        unexplained.onResponse(new JSONObject().put("statuscode", 1));
        assertEquals(Boolean.FALSE, unexplained.finished);
        assertNull(unexplained.model);

        // an answer that is not JSON
        Recorder notJson = send(AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "no/such/path"));
        assertEquals(Boolean.FALSE, notJson.finished);
        assertNotNull(notJson.error);

        // no server at all: the origin still points at the closed port
        String origin = server.origin();
        server.stop();
        server = null;
        System.setProperty("app.server", origin);
        Recorder down = send(AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "blank"));
        assertEquals(Boolean.FALSE, down.finished);
        assertNotNull(down.error);
    }
}
