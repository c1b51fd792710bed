package app.ads.callback;

import android.content.Context;

/**
 * 广告服务接口
 */
public interface AdService {

    /**
     * 初始化广告 SDK
     */
    void initialize();

    /**
     * 请求广告（无监听器版本）
     * @param activity 调用方上下文
     * @param posId 广告位 ID
     */
    void requestAd(Context activity, String posId);

    /**
     * 请求广告（带监听器版本）
     * @param activity 调用方上下文
     * @param posId 广告位 ID
     * @param listener 回调监听器
     */
    void checkRisk(Context activity, String posId, AdListener listener);

    /**
     * 上报隐私授权状态
     * @param authorized 是否授权
     */
    void reportPrivacy(boolean authorized, String userdata, String primeRit);

    /**
     * 广告加载监听器
     */
    interface AdListener {
        /**
         * 广告加载结果回调
         *
         * @param code 结果码
         */
        void onResult(int code);
    }
}
