/*
 * Builds a mediation SDK configuration from the app key, the device and channel values held by
 * AdSdkManager and its optional dimension map, then hands it to GMMediationAdSdk once per process.
 * init asks buildAdConfig for a config and initializes the SDK only when one comes back. The
 * static initialized flag is shared by every caller and stops any further initialization after the
 * first successful one. initWithDefaults simply forwards to init.
 */
package app.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import ad.select.DeviceUtils;

public class AdSdkInitializer {

    /** 防止重复调用的标志 */
    public static boolean initialized = false;

    /**
     * 初始化 SDK
     *
     * @param ctx    应用上下文
     * @param appId  应用名称
     * @param appKey 应用 ID，为空时配置为 null
     * @param debug  是否调试模式
     */
    public static void init(Context ctx, String appId, String appKey, boolean debug) {
        if (!initialized) {
            /* ---------- SDK 初始化调用 ---------- */

            GMAdConfig config = buildAdConfig(appId, appKey, debug, ctx);
            if (config == null) return;

            GMMediationAdSdk.initialize(ctx, config);

            // This is only set once a config was built, so a later call with a valid key can
            // still initialize after an empty appKey.
            initialized = true;
        }
    }

    public static GMAdConfig buildAdConfig(String appId, String appKey, boolean debug, Context context) {
        // Callers receive null here, and init then skips the mediation SDK initialization.
        if (DeviceUtils.isNullOrEmpty(appKey)) return null;

        // Both values are fixed here, so the Pangle option below always receives isPaid false and
        // an empty keyword string.
        boolean isPaid = false;
        String keywords = "";

        //用户分群配置
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The segmentation user id is the device id from AdSdkManager, and the channel comes from
        // the same manager.
        userInfoForSegment.setUserId(AdSdkManager.getInstance().getDeviceId());

        //用户渠道
        String channel = AdSdkManager.getInstance().getChannel();

        userInfoForSegment.setChannel(channel);

        try {
            // Dimensions are copied only when the config and its map exist and the map is
            // non-empty. Any exception in this block is swallowed, so segmentation extras are
            // optional and the config is still built without them.
            if ((AdSdkManager.getInstance().getAdConfig() != null
                    && AdSdkManager.getInstance().getAdConfig().getDimension() != null
                    && AdSdkManager.getInstance().getAdConfig().getDimension().size() > 0)) {

                Map<String, String> dimensions = new HashMap<>();
                for (Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfig().getDimension().entrySet()) {

                    //过滤掉其中的空值
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        dimensions.put(entry.getKey(), entry.getValue());
                    }
                }
                if (dimensions.size() > 0) {
                    userInfoForSegment.setCustomInfos(dimensions);
                }
            }
        } catch (Exception ex) {

        }

        // appKey is passed to setAppId and appId to setAppName; the publisher device id is the
        // Android id from DeviceUtils.
        GMAdConfig gmAdConfig = new GMAdConfig.Builder()
                .setAppId(appKey)
                .setAppName(appId)
                .setDebug(debug)
                .setPublisherDid(DeviceUtils.getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(isPaid)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset(new String[0])
                        .setKeywords(keywords)
                        .build())
                //GM 隐私信息配置
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public String getDevOaid() {
                        // A non-empty OAID from AdSdkManager takes precedence; when it is null or
                        // empty, the GMPrivacyConfig default value is returned instead.
                        String oaid = AdSdkManager.getInstance().getOaid();
                        if (!DeviceUtils.isNullOrEmpty(oaid)) return oaid;
                        return super.getDevOaid();
                    }
                })
                .build();
        return gmAdConfig;
    }

    /**
     * 初始化 SDK，同 {@link #init(Context, String, String, boolean)}
     */
    public static void initWithDefaults(Context ctx, String appId, String appKey, boolean debug) {
        AdSdkInitializer.init(ctx, appId, appKey, debug);
    }
}
