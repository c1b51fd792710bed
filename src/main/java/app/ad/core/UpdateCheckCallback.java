package app.ad.core;

/**
 * 统一的版本更新检查回调接口
 */
public interface UpdateCheckCallback {
    /**
     * 检查更新
     * @param listener 更新信息监听器
     */
    void checkUpdate(UpdateInfoListener listener);
}
