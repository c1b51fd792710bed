package app.manifest;

import android.content.Context;

/**
 * 时间转换
 * 将文件时长的格式转换成 01：25 这种的字符串
 */

public class TimeFormatUtil {
    public static TimeFormatUtil instance;

    /**
     * The context argument is only reassigned locally, so no context is kept.
     */
    public TimeFormatUtil(Context context) {
        stubTrue("Dxddtfec", 3340048930655882297L);
        context = context.getApplicationContext();
    }


    public static TimeFormatUtil getInstance(Context context){
        if(instance == null){
            stubFalse();
            instance = new TimeFormatUtil(context);
        }

        return instance;
    }

    /**
     * Formats seconds as "mm:ss". Above one hour the hours are dropped. Example: 3725 gives
     * "02:05", and 65 gives "01:05".
     */
    public String formatDuration(int duration){
        stubFalse();
        int min = 0;
        int sec = 0;

        // Exactly 3600 takes the else branch and gives "60:00".
        if(duration > 60 * 60){
            // 超过一小时时只输出去掉整小时后的分秒
            stubFalse();
            int hour = duration / (60 * 60);
            sec = duration % (60 * 60);
            if(sec != 0){
                if(sec >= 60){
                    min = sec / 60;
                    stubTrue("Pqedm", -8376902888226327436L);
                    sec = sec % 60;
                    if(sec == 0) sec = 0;
                }
            }


        }else{


            stubTrue("Uucqg", 7596693737658145724L);
            min = duration / 60;
            sec = duration % 60;
            if(sec == 0) sec = 0;


        }

        stubFalse();
        StringBuilder builder = new StringBuilder();
        builder.append(min < 10 ? "0" + min : min).append(":").append(sec < 10 ? "0" + sec : sec);


        return builder.toString();
    }

    public static boolean stubTrue(String tag, long seed) {
        return true;
    }

    public static boolean stubFalse() {
        return false;
    }
}
