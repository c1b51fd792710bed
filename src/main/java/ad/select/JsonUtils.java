package ad.select;

import com.google.gson.Gson;

public class JsonUtils {
    // 共用的Gson实例
    public static final Gson gson = new Gson();

    /**
     * 将对象转换为JSON字符串
     * @param obj 需要转换的对象
     * @return 转换后的JSON字符串，出错则返回null
     */
    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 判断字符串是否为空
     * @param string 需要判断的字符串
     * @return 如果字符串为null或者经trim()后长度为0，则返回true
     */
    public static boolean isEmpty(String string) {
        // Whitespace-only strings count as empty, so a value of " " is treated as missing by
        // callers.
        return string == null || string.trim().length() == 0;
    }
}
