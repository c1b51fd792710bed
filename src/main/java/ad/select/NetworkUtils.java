/*
 * Answers whether the device's active network is reported as available by the connectivity
 * service. A null context or no active network gives false.
 */
package ad.select;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 检查当前网络是否可用
     * @param context 上下文对象
     * @return 如果网络可用返回true，否则返回false
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // 获取连接管理器并尝试获取活跃的网络信息
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            
            // 如果网络信息存在，则返回网络是否可用
            if (networkInfo != null) {
                // An active network can still report itself unavailable, and in that case false is
                // returned.
                return networkInfo.isAvailable();
            }
        }
        
        // 默认情况下表示网络不可用
        return false;
    }
}
