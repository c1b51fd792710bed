/*
 * Callbacks for one ad's lifecycle: click, page dismissal, video start and end, playback error
 * with position, reward verification, skip, and a general error with code and message.
 */
package app.callback;

/**
 * 广告事件监听接口
 * 定义广告生命周期中各个阶段的回调方法
 */
public interface VideoAdListener {
    // 广告点击时调用
    void onAdClicked();
    void onPageDismiss();
    // 广告视频播放开始时调用
    void onVideoPlayStart();
    // 广告视频播放结束时调用
    void onVideoPlayEnd();
    // 广告视频播放出错时调用
    void onVideoPlayError(int code, int position);
    // 广告奖励验证成功时调用
    void onRewardVerify();
    // 广告视频跳过时调用
    void onSkippedVideo();
    void onError(int code, String message);
}
