/*
 * Receives the update model that the update checker builds from the server reply.
 */
package app.ad.core;

import ran3.pnxiet8.xmhekyjf.appcompat.inner.entities.AppCompatUpdateInfoModel;

/**
 * 统一的更新信息监听器接口
 */
public interface UpdateInfoListener {
    void onUpdateInfo(AppCompatUpdateInfoModel model);
}
