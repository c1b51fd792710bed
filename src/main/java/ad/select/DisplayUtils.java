package ad.select;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * 将像素单位转换为dp单位
     * dp是安卓中的布局参数单位，可以根据屏幕密度自动适应
     * @param context 上下文
     * @param pxValue 需要转换的像素值
     * @return 转换后的dp值
     */
    public static int px2dp(Context context, float pxValue) {
         float density = context.getResources().getDisplayMetrics().density;
         // Adding 0.5 before truncating rounds to nearest for non-negative values: 100px at
         // density 3 gives 33.8, which becomes 33.
         return (int) ((pxValue / density) + 0.5f);
    }

    /**
     * 将dp单位转换为像素单位
     * 用于在代码中创建视图时设置尺寸
     * @param context 上下文
     * @param dpValue 需要转换的dp值
     * @return 转换后的像素值
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 10dp at density 2.75 gives 27.5, which becomes 28; negative inputs round toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Converts sp to pixels with the font scale, rounded like dp2px.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return 屏幕宽度，单位为像素
     */
    public static int getScreenWidth(Context context) {
        // Height and width follow the current orientation and may leave out system bars.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    } 

    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return 屏幕高度，单位为像素
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
