/*
 * Listener for rewarded video ad loading, which receives either the loaded ad or an error code
 * with a message.
 */
package app.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频广告加载监听接口
 */
public interface RewardVideoListener extends AdListener {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onError(int code, String message);
}
