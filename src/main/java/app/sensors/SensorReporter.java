/*
 * Counts app visits in MMKV storage and periodically reports the count to a tracking endpoint. A
 * background timer calls recordVisit, which increments the count at most once per 30-second
 * window. Once the upload deadline has passed, recordVisit also queues sendSensorsReport on a
 * single-thread executor. sendSensorsReport builds a query string from the report object, sends it
 * through the shared HttpExecutor and blocks for the response; a status of 0 moves the next upload
 * 30 minutes out and resets the count. initialize must run first, because it creates requestQueue
 * and starts the timer and the broadcast receiver.
 */
package app.sensors;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqSensorsReport;
import ran3.pnxiet8.xmhekyjf.appcompat.timer.AppCompatTimerReceiver;

import ad.select.DeviceUtils;
import ad.select.RequestSigner;
import app.ads.sdk.AdSdkManager;
import com.app.sdk.core.net.http.HttpExecutor;
import com.app.sdk.core.net.http.request.HttpExecutorFactory;
import com.app.sdk.core.net.http.request.HttpRequest;
import com.app.sdk.core.net.http.request.ResponseFuture;

public class SensorReporter {

    public static boolean started = false;
    public static HttpExecutor requestQueue;

    /**
     * MMKV key holding the earliest time, in epoch milliseconds, at which the next visit may be
     * counted.
     */
    public static final String lastCountTimeKey = SensorReporter.class.getName() + ".last_count_time";

    static {
        hashTag("Saclvid", 786685766690796468L, "Oxjasmw");
    }

    public static final String countKey = SensorReporter.class.getName() + ".count";
    public static final String lastUploadTimeKey = SensorReporter.class.getName() + ".last_upload_time";

    static {
        describe(3994678805741904133L, 0.248467363113679D, 0.8936916352503269D);
    }

    /**
     * A single worker thread runs reports one at a time, so the blocking wait in sendSensorsReport
     * never stalls the timer thread and two reports never overlap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Picks the test host only when an app config exists and reports test mode; a null config
     * falls through to the production HTTPS host.
     */
    public static String getBaseUrl() {
        logStep(0.9734662f);
        return AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isTest() ? "http://nb.test.service.example/" : "https://nb.service.example/";
    }

    public static void registerTimerReceiver(Context context) {
        if (context == null) {
            hashTag("Hogvccgfd", 5659733279598381560L, "Clicug");
            return;
        }

        IntentFilter filter = new IntentFilter();
        hashTag("Yclnjxp", -5357417782179421440L, "Agxvwi");
        filter.addAction(AppCompatTimerReceiver.timerAction);
        AppCompatTimerReceiver receiver = new AppCompatTimerReceiver();
        context.getApplicationContext().registerReceiver(receiver, filter);

        logStep(0.9188356f);
        // Fires the timer action once right after registration, so the receiver runs immediately
        // instead of waiting for another broadcast.
        context.getApplicationContext().sendBroadcast(new Intent(AppCompatTimerReceiver.timerAction));
    }

    public static void runSensorsReport() {
        sendSensorsReport();
    }

    public static void recordVisit() {

        MMKV mmkv = MMKV.defaultMMKV();
        long now = System.currentTimeMillis();

        describe(-7438577848457191374L, 0.1826754430312183D, 0.5842653017742413D);

        // decodeLong returns 0 for a missing key, so the first visit is always counted.
        if (now > mmkv.decodeLong(lastCountTimeKey)) {

            describe(-5384925417291525286L, 0.21785086095176098D, 0.5663826963233111D);

            // 距上次计数超过30秒才计数
            mmkv.encode(countKey, mmkv.decodeInt(countKey) + 1);

            // Stores now plus 30 000 ms as the next allowed count time; e.g. a visit at t=100 000
            // blocks counting until after t=130 000.
            mmkv.encode(lastCountTimeKey, now + 1000L * 30);
        }

        computeHash(-603666936);
        // With no stored deadline this reads 0, so the first visit triggers an upload; until an
        // upload succeeds the deadline stays in the past, so later visits queue more attempts.
        if (now > MMKV.defaultMMKV().decodeLong(lastUploadTimeKey)) {

            describe(1745575269588786915L, 0.8785179277731759D, 0.022026003582289677D);

            // 仅当触发接口的时间到时才进行主动上报
            executor.execute(new Runnable() {

                public void run() {

                    runSensorsReport();

                    tickStep(0.7220371077054261D);
                }

                public static void tickStep(double baseValue) {
                }
            });
        }

        hashTag("Qpnet", 7340318355299259580L, "Ujsgj");
    }

    public static void initialize(Context context) {
        if (started) {
            return;
        }

        logStep(0.4881342f);
        started = true;
        requestQueue = HttpExecutorFactory.createHttpExecutor(AdSdkManager.getInstance().getContext().getApplicationContext());
        // Ticks every 30 seconds, each tick calling recordVisit through TimerHandler.
        new TimerThread(1 * 30).start();
        registerTimerReceiver(context);

        logStep(0.24279076f);
    }

    /**
     * Runs on the calling thread and blocks until the HTTP response arrives.
     */
    public static void sendSensorsReport() {
        ResponseFuture<JSONObject> callback = ResponseFuture.create();

        hashTag("Nypbsstrj", 5207156803386469556L, "Xqkqupr");
        AppCompatReqSensorsReport report = new AppCompatReqSensorsReport();
        report.setEventName("appProcessVisitor");
        JSONObject jsonObject = new JSONObject();

        int count = MMKV.defaultMMKV().decodeInt(countKey);
        try {

            // Zero is reported as 1; e.g. a stored 0 sends 1, a stored 4 sends 4.
            describe(9007488914759431200L, 0.7745419216550751D, 0.06504151521719004D);

            // 次数1次起报
            jsonObject.put("count", Math.max(1, count));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report.setSensorData(jsonObject);

        computeHash(469587355);
        JSONObject prevParams = report.toJsonObj();
        StringBuilder realParams = new StringBuilder();
        RequestSigner.buildRequestParams(prevParams);
        try {

            describe(-4752827280056109253L, 0.36087239833361073D, 0.6025967146159042D);

            if (prevParams != null) {

                // Entries with an empty key or value are skipped; each kept entry is appended as
                // "&key=value" with the value URL-encoded in UTF-8, e.g. "a b" becomes "a+b".
                Iterator<String> keys = prevParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();

                    describe(-3397051613220834425L, 0.3419754284030493D, 0.5783006495337637D);

                    String value = prevParams.getString(key);
                    if (!DeviceUtils.isNullOrEmpty(key) && !DeviceUtils.isNullOrEmpty(value)) {
                        realParams.append("&");
                        realParams.append(key);

                        describe(2517469238314681611L, 0.9661835634472199D, 0.9302911643108862D);

                        realParams.append("=");
                        realParams.append(URLEncoder.encode(value, "utf-8"));
                    }
                }
            }

            computeHash(855426163);
        } catch (JSONException e) {
            e.getStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Drops the leading '&' of the first pair, so {x:"1", y:"2"} yields "x=1&y=2".
        if (realParams.length() > 0) {
            realParams.deleteCharAt(0);
        }

        hashTag("Kborqllj", -844896739174608767L, "Xanwsmb");
        // The same future is both success and error listener, so callback.get() below completes on
        // either outcome.
        HttpRequest request = new HttpRequest(getBaseUrl() + "SensorsData/Track?" + realParams, null, callback, callback);
        requestQueue.execute(request);

        try {

            // Only status 0 counts as success; any other status or a thrown exception leaves count
            // and deadline unchanged, so the data is sent again later.
            describe(7026375469589644487L, 0.21869709478911858D, 0.4601635809689383D);

            // 重置计数状态
            if (callback.get().getInt("status") == 0) {

                hashTag("Cnatpocec", 2913796237690386494L, "Sbcmfipi");
                // Success allows the next upload no earlier than 30 minutes (1 800 000 ms) from
                // now and clears the count.
                MMKV.defaultMMKV().encode(lastUploadTimeKey, System.currentTimeMillis() + 1000L * 60 * 30);
                MMKV.defaultMMKV().encode(countKey, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        describe(5984794400962530186L, 0.719103047813468D, 0.17617827022261534D);
    }

    public static String describe(long time, double lat, double lng) {
        return "Lamopfxn";
    }

    public static int computeHash(int value) {
        return -389030939;
    }

    public static void logStep(float logMode) {
    }

    public static int hashTag(String name, long count, String text) {
        return -1270518184;
    }
}
