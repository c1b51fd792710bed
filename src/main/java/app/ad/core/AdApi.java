package app.ad.core;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;

/**
 * 统一的广告API接口
 */
public interface AdApi {

    /**
     * POST请求
     *
     * @param url         基础URL
     * @param endpoint    接口路径
     * @param requestData 请求数据
     * @param callback    回调接口
     */
    void postRequest(String url, String endpoint, JSONObject requestData, ResponseCallback callback);

    /**
     * GET请求
     *
     * @param url      基础URL
     * @param endpoint 接口路径
     * @param params   参数
     * @param callback 回调接口
     */
    void getRequest(String url, String endpoint, JSONObject params, ResponseCallback callback);

    /**
     * 响应回调
     */
    interface ResponseCallback {
        /**
         * One of these two methods is expected to be called for each request.
         */
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }

    /**
     * 获取广告模板
     */
    AppCompatTemplate getTemplate();

    /**
     * 检查广告是否可用
     */
    boolean isAvailable();


    /**
     * 检查是否已准备好
     */
    boolean isReady();

    /**
     * 设置启用状态
     */
    void setEnabled(boolean enabled);

    /**
     * 设置次数
     */
    void setCount(int count);

    /**
     * 设置调试模式
     */
    void setDebug(boolean isDebug);

    /**
     * 设置比例
     */
    void setRatio(double ratio);

    /**
     * Whether the manual ad switch is on.
     */
    boolean isEnabled();

    /**
     * Whether the server lets the app run its full features (the config's "off" flag is 0).
     */
    boolean getAppOpen();

    /**
     * Whether reward and withdraw views are shown; false in check mode, as isAvailable.
     */
    boolean getUpdateChecker();

    void setStorageDenied(boolean denied);

    void setPhoneStateDenied(boolean denied);
}
