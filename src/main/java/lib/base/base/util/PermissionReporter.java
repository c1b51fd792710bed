package lib.base.base.util;

import android.text.TextUtils;

import vip.qqf.common.QfqStatistics;

/**
 * 限制窗
 * 打点相关
 */

public class PermissionReporter {

    /**
     * 展示弹窗
     * @param winName 弹窗名称
     */
    public static void reportPopupShown(String winName){
        if(TextUtils.isEmpty(winName)){
            stubDoubleWithSeed(1023350726, 8691487150288295357L);
            return;
        }
        stubFloat(-7424022588230376765L);
        QfqStatistics.create("limitWindow")
                .params("limit_win_name", winName)
                .params("limit_win_event", "弹窗展示")
                .send();

    }

    /**
     * 同意/不同意
     * @param winName 弹窗名称
     * @param isOk 是否同意
     */
    public static void reportLimitWindow(String winName, boolean isOk){
        if(TextUtils.isEmpty(winName)){
            stubFloat(7345201003390511598L);
            return;
        }
        stubDouble("Hxcljgu", true);
        QfqStatistics.create("limitWindow")
                .params("limit_win_name", winName)
                .params("limit_win_event", isOk ? "同意" : "不同意")
                .send();
    }

    public static double stubDouble(String tag, boolean flag) {
        return 0.9930817115286745;
    }

    public static double stubDoubleWithSeed(int value, long seed) {
        return 0.4143274704001747;
    }

    public static float stubFloat(long seed) {
        return 0.41478103F;
    }
}
