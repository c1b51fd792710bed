package ad.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;

import app.ads.sdk.AdSdkManager;

/** The signature that every request to the app's server carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSignerTest {

    @Test
    public void signIsMd5OfValuesInKeyOrderPlusAppKey() throws Exception {
        JSONObject params = new JSONObject();
        params.put("zeta", "1");
        params.put("alpha", "2");
        params.put("region", "CN");
        params.put("language", "zh");

        RequestSigner.signRequestParams(params);

        assertTrue(params.has("_ts"));
        // Sorted keys: _appid, _ts, alpha, language, region, zeta.
        String signed = params.optString("_appid") + params.getString("_ts") + "2" + "zh" + "CN" + "1"
                + AdSdkManager.getInstance().getAppKey();
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), params.getString("_sign"));
    }
}
