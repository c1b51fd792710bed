/*
 * Keeps ad counters in the default MMKV store and resets them once per local day. A stored
 * timestamp marks the next midnight; resetAdCounters compares it with the current time and, once
 * it has passed, moves it forward a day and zeroes the counters. readInt and storeInt read and
 * write keys in that same store.
 */
package ad.select;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;

public class AdPolicyManager {
    private static final String GUIDE_TIME_COUNT = "GUIDE_TIME_COUNT";
    private static final String NORMAL_COUNT = "NORMAL_COUNT";
    private static final String NORMAL_CLOSE = "NORMAL_CLOSE";

    public static int readInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static boolean storeInt(String key, int value) {
        // Returns MMKV's success flag for the write.
        return MMKV.defaultMMKV().encode(key, value);
    }

    private static final String QFQ_AD_INDEX_TIME = "QFQ_AD_INDEX_TIME";
    private static final String AD_INDEX_4 = "video_count_4";
    private static final String AD_INDEX_5 = "video_count_5";

    public static void resetAdCounters(AppCompatAdConfig.AdConfigModel config) {
        // A null config resets nothing, even when the day has rolled over.
        if (config == null) {
            return;
        }

        if (isAdIndexExpired()) {
            // Storing the next midnight first means later calls on the same day see a future time
            // and leave the counters alone.
            saveAdIndexTime();
            MMKV.defaultMMKV().encode(AD_INDEX_4, 0);
            MMKV.defaultMMKV().encode(AD_INDEX_5, 0);
            MMKV.defaultMMKV().encode(NORMAL_COUNT, 0);
            MMKV.defaultMMKV().encode(NORMAL_CLOSE, false);
            MMKV.defaultMMKV().encode(GUIDE_TIME_COUNT, 0);
        }
    }

    public static void saveAdIndexTime() {
        long time = computeNextDayTime();
        MMKV.defaultMMKV().encode(QFQ_AD_INDEX_TIME, time);
    }

    // start of today plus one day, in milliseconds
    public static long computeNextDayTime() {
        String result;
        // Parsing the date-only string gives local midnight, so a call at 15:00 yields today 00:00
        // plus 86400000 ms, the coming midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = todayDate();
        try {
            result = String.valueOf(format.parse(today).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }

        return Long.parseLong(result) + 86400000L;
    }

    public static boolean isAdIndexExpired() {
        long time = MMKV.defaultMMKV().decodeLong(QFQ_AD_INDEX_TIME);
        long nowTime = System.currentTimeMillis();
        // A stored time equal to or earlier than now counts as expired.
        return time - nowTime <= 0;
    }

    public static String todayDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }
}
