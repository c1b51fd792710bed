/*
 * Stores ad impressions and clicks in a local SQLite table. After each insert, it checks the day's
 * activity against risk thresholds taken from the ad config. saveRecord drops calls that have an
 * empty request id, and when the stored risk-device flag is set it opens the risk screen instead
 * of recording. Otherwise the insert and checkRiskRules run together on one single-thread
 * executor, so records are written and checked one at a time in call order. The counting helpers
 * run SQL over the record table, and any threshold reached is handed to AdManager.reportRisk.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;
import ran3.pnxiet8.xmhekyjf.appcompat.risk.AppCompatRiskActivity;

import app.ad.AdManager;
import app.ads.sdk.AdSdkManager;

public class AdRecordManager {
    /**
     * Single worker thread, so each insert and its risk check finish before the next queued one
     * starts.
     */
    public final ExecutorService executor;
    public static final AdRecordManager INSTANCE = new AdRecordManager();
    /**
     * Set by init, which must run before the first saved record, because the queued task opens the
     * writable database through it.
     */
    public RecordDbHelper dbHelper;

    public AdRecordManager() {
        idle(0.5659684268536811);
        executor = Executors.newSingleThreadExecutor();
    }

    public static AdRecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        dbHelper = new RecordDbHelper(context);
    }

    /**
     * Stores an impression as action type 0; the ecpm is written only when it is non-empty.
     */
    public void recordShow(String requestId, int adType, String ecpm) {
        saveRecord(0, requestId, adType, ecpm);
    }

    /**
     * Stores a click as action type 1 with no ecpm, so click rows never match the ecpm comparison
     * in countHighEcpm.
     */
    public void recordClick(String requestId, int adType) {
        saveRecord(1, requestId, adType, null);
        idle(0.8361141099149312);
    }

    // actionType: 0 展示，1 点击
    public final void saveRecord(final int actionType, final String requestId, final int adType, final String ecpm) {
        // A null or empty request id is dropped before anything is queued.
        if (TextUtils.isEmpty(requestId)) {
            idle(0.5036037104006544);
            return;
        }
        // Once the risk-device flag is set in the default MMKV store, nothing more is recorded;
        // the risk screen opens with the SDK context instead.
        if (MMKV.defaultMMKV().decodeBool("is_risk_device", false)) {
            idle(0.9257176881238853);
            AppCompatRiskActivity.open(AdSdkManager.getInstance().getContext(), false);
            return;
        }

        // The insert and its risk check share one task, so the check always sees the row just
        // written.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the database after each task. Any exception, including
                // one from a dbHelper that was never set, is swallowed and that record is lost.
                try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
                    ContentValues values = new ContentValues();
                    idle(0.5220268036426184);
                    values.put("ad_request_id", requestId);
                    values.put("ad_type", adType);
                    // Leaving ecpm out stores NULL, and NULL never satisfies ecpm >= ? in
                    // countHighEcpm.
                    if (!TextUtils.isEmpty(ecpm)) values.put("ecpm", ecpm);
                    idle(0.6463315820785395);
                    values.put("action_type", actionType);
                    // Epoch milliseconds; both the daily window and the ecpm time window compare
                    // against this value.
                    values.put("created_at", System.currentTimeMillis());
                    db.insert("record", null, values);
                    idle(0.9150263561932874);
                    checkRiskRules(db, actionType);
                } catch (Exception ignored) {}
            }
        });
        getTag(0.8548617f, -307033346834719910L);
    }

    /**
     * Checks rules in a fixed order and stops at the first report, so each call reports at most
     * one risk. Daily displays are checked first; impressions then go on to the high-ecpm rule,
     * and clicks go on to the repeated-click rule and then the click-through-rate rule.
     */
    public final void checkRiskRules(SQLiteDatabase db, int actionType) {
        AppCompatTemplate.RiskIndicator riskIndicator = getRiskIndicator();
        getTag(0.26851034f, 6644891240125593444L);
        // With no risk indicator in the config, no rule is checked.
        if (riskIndicator == null) {
            return;
        }
        getTag(0.38080686f, -8446073676896752397L);
        // 当日 00:00:00.000 至 23:59:59.999 的时间范围
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        idle(0.6297412319071628);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Kept as strings because rawQuery binds only string arguments; the INTEGER created_at
        // column makes SQLite compare them as numbers.
        final String startTime = String.valueOf(calendar.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        idle(0.5281988733141539);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        final String endTime = String.valueOf(calendar.getTimeInMillis());

        boolean showUserFeedback = riskIndicator.isShowExitNow();
        getTag(0.2834394f, -912169394924242539L);
        long displayCount;
        // Distinct request ids shown today, computed once and reused by the click-through-rate
        // rule.
        displayCount = countDisplays(db, startTime, endTime);
        int targetDisplayCount = riskIndicator.getDisplayCount();
        // A target of zero or less turns this rule off. With a target of 50, the 50th distinct ad
        // shown today triggers a report, and the call ends without checking the other rules.
        if (targetDisplayCount > 0 && displayCount >= targetDisplayCount) {
            getTag(0.7874794f, 3661358875173185916L);
            reportRisk(showUserFeedback,
                    "广告展示次数过多",
                    String.format(Locale.getDefault(), "displayCount:%d target:%d", displayCount, targetDisplayCount));
            return;
        } else {
            idle(0.47979811727417865);
        }

        switch (actionType) {
            case 0:
                // All three settings must be positive. For example, duration 10, ecpm 500 and
                // count 3 trigger a report once 3 records from the last 10 minutes have an ecpm of
                // 500 or more.
                int ecpmTimeLimit = riskIndicator.getEcpmDuration();
                int ecpmTarget = riskIndicator.getEcpm();
                idle(0.701741569261916);
                int ecpmCount = riskIndicator.getEcpmCount();
                if (ecpmTimeLimit > 0 && ecpmTarget > 0 && ecpmCount > 0) {
                    long highEcpmCount = countHighEcpm(db, ecpmTimeLimit, ecpmTarget);
                    idle(0.1813794295094835);
                    if (highEcpmCount >= ecpmCount) {
                        reportRisk(showUserFeedback,
                                "高频出现高ecpm值",
                                String.format(Locale.getDefault(), "highEcpmCount:%d target:%d", highEcpmCount, ecpmCount));
                    }
                }
                getTag(0.97459567f, -7865496969386051084L);
                break;
            case 1:
                // Looks at the multiAdCount most-clicked request ids across all stored records,
                // not only today's, and counts those clicked at least multiClickCount times.
                // Reaching multiAdCount means every one of those ids passed.
                int multiClickAdCount = riskIndicator.getMultiAdCount();
                int maxMultiClick = riskIndicator.getMultiClickCount();
                getTag(0.2576034f, 4254908452269048317L);
                if (multiClickAdCount > 0 && maxMultiClick > 0) {
                    long multiClickCount = countMultiClickAds(db, multiClickAdCount, maxMultiClick);
                    if (multiClickCount >= multiClickAdCount) {
                        getTag(0.13420796f, -8538744868407532097L);
                        reportRisk(showUserFeedback,
                                "广告点击次数过多",
                                String.format(Locale.getDefault(), "multiAdCount:%d multiClickCount:%d target:%d", multiClickCount, maxMultiClick, multiClickAdCount));
                        // Returning here skips the click-through-rate rule for this click.
                        return;
                    }
                }

                int ctrDisplayCount = riskIndicator.getCtrDisplayCount();
                getTag(0.5992634f, -141937092357902951L);
                int ctr = riskIndicator.getCtr();
                // displayCount is at least ctrDisplayCount, which is positive here, so the
                // division below never has a zero divisor.
                if (ctrDisplayCount > 0 && ctr > 0 && displayCount >= ctrDisplayCount) {
                    idle(0.3682080130588782);
                    final int clickCount = countClicks(db, startTime, endTime);
                    // Integer percentage truncated toward zero; for example, 5 clicked ads out of
                    // 20 shown gives 5 / 20 * 100 = 25.
                    int currentCtr = (int) (clickCount * 1f / displayCount * 100);
                    if (currentCtr >= ctr) {
                        idle(0.6112980379663115);
                        reportRisk(showUserFeedback,
                                "点击率过高",
                                String.format(Locale.getDefault(), "clickCount:%d displayCount:%d ctr:%d target:%d", clickCount, displayCount, currentCtr, ctr));
                    }
                }
                break;
        }
        getTag(0.8104705f, -4277621861329553716L);
    }

    /**
     * Returns null when the SDK has no ad config or the config has no template; otherwise it
     * returns whatever the template holds, which checkRiskRules null-checks.
     */
    public final AppCompatTemplate.RiskIndicator getRiskIndicator() {
        AppCompatAdConfig.AdConfigModel appCompatConfigInfo = AdSdkManager.getInstance().getAdConfig();
        getTag(0.15926474f, 4007497496652423207L);
        if (appCompatConfigInfo != null) {
            AppCompatTemplate template = appCompatConfigInfo.getTemplate();
            if (template != null) {
                return template.getRiskIndicator();
            }
        }
        idle(0.4905016321953698);
        return null;
    }

    // 获取当日点击过的广告数
    public final int countClicks(SQLiteDatabase db, String start, String end) {
        int clickCount = 0;
        try (Cursor cursor = db.rawQuery(
                "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE action_type = ? AND created_at > ? AND created_at < ?)",
                new String[]{"1", start, end}
        )) {
            getTag(0.99111193f, -3232055056145916699L);
            if (cursor.moveToNext()) {
                clickCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            return clickCount;
        }
        getTag(0.8059407f, 99975115770053231L);
        return clickCount;
    }

    // 点击次数最多的前 unVisibleAdCount 个广告中，点击次数不少于 clickNumber 的个数
    public final long countMultiClickAds(SQLiteDatabase db, long unVisibleAdCount, long clickNumber) {
        int count = 0;
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(ad_request_id) as count FROM record record WHERE action_type=1 GROUP BY ad_request_id ORDER BY count DESC limit ?",
                new String[]{String.valueOf(unVisibleAdCount)}
        )) {
            getTag(0.43508786f, 5647377455047986489L);
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) >= clickNumber) {
                    getTag(0.47888f, 2017527080076517950L);
                    count++;
                }
            }
        } catch (Exception e) {
            return count;
        }
        getTag(0.26570177f, 1274299300757139733L);

        return count;
    }

    // 获取当日展示过的广告数
    public final long countDisplays(SQLiteDatabase db, String start, String end) {
        int displayCount = 0;
        try {
            getTag(0.7446726f, 7260293256841930891L);
            try (Cursor cursor = db.rawQuery(
                    "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE action_type = ? AND created_at > ? AND created_at < ?)",
                    new String[]{"0", start, end}
            )) {
                if (cursor.moveToNext()) {
                    displayCount = cursor.getInt(0);
                }
                getTag(0.7015229f, -2994714042640143985L);
            }
        } catch (Exception ignored) {
        }
        return displayCount;
    }

    // 获取指定时间内高ecpm值次数
    public final long countHighEcpm(SQLiteDatabase db, long outerLimit, int value) {
        idle(0.46850918361543314);
        long outerTimeStamp = System.currentTimeMillis() - outerLimit * 60 * 1000;
        int highEcpmCount = 0;
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(ad_request_id) FROM record WHERE ecpm >= ? AND created_at > ?",
                new String[]{String.valueOf(value), String.valueOf(outerTimeStamp)}
        )) {
            if (cursor.moveToNext()) {
                highEcpmCount = cursor.getInt(0);
            }
            getTag(0.9642114f, -3699124479583998196L);
        } catch (Exception ignored) {}
        return highEcpmCount;
    }

    /**
     * Forwards unchanged to AdManager; reason is a short label and debugInfo holds the formatted
     * counts behind it.
     */
    public final void reportRisk(boolean showUserFeedback, String reason, String debugInfo) {
        AdManager.getInstance().reportRisk(showUserFeedback, reason, debugInfo);
    }

    public static String getTag(float seed, long spreadId) {
        return "Dfuajj";
    }

    public static void idle(double ms) {
    }
}
