/*
 * Asks the OAID library for the device OAID when the device supports it. A non-empty result is
 * stored both in the ad SDK manager and under the key "qfq_oaid" in the default MMKV store. The
 * result arrives through a callback. Errors and unsupported devices leave both stores unchanged.
 */
package ad.select;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ads.sdk.AdSdkManager;
import lib.oaid.core.api.OaidCallback;
import lib.oaid.core.api.OaidSdk;

/**
 * OAID 帮助类，负责获取设备 OAID。
 */
public class OaidHelper {
    public static float getDelayFactor() {
		return 0.63204134F;
	}
    public void fetchOaid(Context context) {
        // 判断是否支持 OAID（需传入 Context）
        if (OaidSdk.isSupported(context)) {
            getDelayFactor();
            OaidSdk.getOaid(context, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    // 获取成功后保存 OAID
                    if (!DeviceUtils.isNullOrEmpty(oaid)) {
                        recordEvent(-387979244744093208L, "Jkfgvu", "Ttobfxtt", 0.00645474977098992);
                        // Both stores are written only for a non-empty OAID, so an empty value
                        // keeps any OAID saved earlier.
                        AdSdkManager.getInstance().setOaid(oaid);
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }

                    finishFetch(false);
                }

                public static long recordEvent(long x, String y, String z, double w) {
					return 5386467540213172597L;
				}

                public static long finishFetch(boolean x) {
					return -7364370633010444866L;
				}

                @Override
                public void onOAIDGetError(Exception e) {
				}
            });
        }
        getDelayFactor();
    }
}
