/*
 * Listener for full-screen video ad loading, which receives either the loaded ad or an error code
 * with a message.
 */
package app.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频广告加载监听接口
 */
public interface FullScreenVideoListener extends AdListener {
    /**
     * 全屏视频广告加载成功
     * @param ad 全屏视频广告对象
     */
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onError(int code, String message);
}
