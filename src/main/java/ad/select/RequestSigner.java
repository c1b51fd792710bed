/*
 * Builds signed request bodies. Each method accepts a JSONObject or a JSON string, and treats
 * anything else as an empty object. The two builders fill region and language from the default
 * Locale when absent, add identity and device fields from AdSdkManager and DeviceUtils plus a
 * millisecond timestamp, and then sign the result. The signature is the md5Hex of every flattened
 * value, joined in the order returned by RequestParamFlattener.jsonToSortedMap, followed by the
 * app key. Because _sign is added afterwards, it takes no part in its own input.
 */
package ad.select;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import app.ads.sdk.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {

    /**
     * 构建带签名的请求参数
     * @param params 请求参数
     * @return 带签名和时间戳的请求参数
     */
    public static String buildRequestParams(Object params) {
        // Milliseconds since the epoch as a decimal string. Since it is signed, two calls with
        // identical input get different _sign values.
        String timestamp = System.currentTimeMillis() + "";
        JSONObject objParams = null;
        try {
            // 解析输入参数为JSONObject
            if (params instanceof JSONObject) {
                // The caller's JSONObject itself receives every added field. Reusing it keeps its
                // region and language but overwrites the underscore fields.
                objParams = (JSONObject)params;
            } else if (params instanceof String) {
                // If the string is not valid JSON, the exception leaves objParams null and the
                // method returns an empty string.
                objParams = new JSONObject((String)params);
            } else {
                objParams = new JSONObject();
            }

            // 设置默认的地区和语言信息
            if(!objParams.has("region"))
                objParams.put("region", Locale.getDefault().getCountry());
            if(!objParams.has("language"))
                objParams.put("language", Locale.getDefault().getLanguage());

            // 添加基本参数
            objParams.put("_appid", AdSdkManager.getInstance().getAppId());
            objParams.put("_ts", timestamp);
            // Null or whitespace-only values are replaced by an empty string, so these keys are
            // present even when a source has no value.
            objParams.put("_imei", JsonUtils.isEmpty(DeviceUtils.getImei(AdSdkManager.getInstance().getContext()))? "":DeviceUtils.getImei(AdSdkManager.getInstance().getContext()));
            objParams.put("_ch", JsonUtils.isEmpty(AdSdkManager.getInstance().getChannel())? "":AdSdkManager.getInstance().getChannel());
            objParams.put("_av", JsonUtils.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()))? "":DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            objParams.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            objParams.put("_token", JsonUtils.isEmpty(AdSdkManager.getInstance().getToken2())? "":AdSdkManager.getInstance().getToken2());
            
            // 特殊处理运行记录请求，不包含设备ID
            String id = objParams.optString("id");
            // For id "open_record" the _imei2 field is left out, so it also takes no part in the
            // signature.
            if (!"open_record".equals(id)) {
                objParams.put("_imei2", JsonUtils.isEmpty(AdSdkManager.getInstance().getDeviceId())? "":AdSdkManager.getInstance().getDeviceId());
            }

            // 将JSON对象转为排序后的键值对并拼接为签名字符串
            Map<String, String> sortedParams = RequestParamFlattener.jsonToSortedMap(objParams);
            String beSignStr = "";
            // Only values are concatenated, not keys. With values "a" and "b" and app key "k", the
            // signed text is "abk".
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                beSignStr += entry.getValue();
            }
            // 添加应用密钥并计算签名
            beSignStr = beSignStr + AdSdkManager.getInstance().getAppKey();
            // If anything throws before this put, both catch blocks fall through and the object is
            // returned without _sign.
            objParams.put("_sign", md5Hex(beSignStr));
            
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 返回JSON字符串
        if (null != objParams) {
            return objParams.toString();
        }
        return "";
    }

    /**
     * 计算MD5哈希值并返回16进制字符串
     * @param plainText 需要计算MD5的原文
     * @return MD5的16进制表示
     */
    public static String md5Hex(String plainText) {
        // Stays empty when MD5 is unavailable, so the caller then gets an empty signature.
        String re_md5 = new String();
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            md.update(plainText.getBytes());
            StringBuilder buf = new StringBuilder();
            byte b[] = md.digest();
            for(int i = 0; i < b.length; i++){
                int tmp = b[i];
                //处理负数情况
                if (tmp < 0) {
                    // Java bytes are signed: adding 256 maps -3 to 253, which prints as fd.
                    tmp += 256;
                }
                //处理十位情况
                if (tmp < 16) {
                    // Pads single-digit values, so 10 becomes 0a and the 16-byte digest always
                    // gives 32 lowercase hex characters.
                    buf.append("0");
                }
                buf.append(Integer.toHexString(tmp));
            }
            re_md5 = buf.toString();
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return re_md5;
    }

    /**
     * 构建带签名的请求参数，使用应用编号和应用渠道
     * @param params 请求参数
     * @return 带签名的请求参数
     */
    public static String buildRequestParamsCompact(Object params) {
        // Same steps as buildRequestParams, except that _appid comes from getAppCode and _ch from
        // getAppChannel.
        String timestamp = System.currentTimeMillis() + "";
        JSONObject objParams = null;

        try {
            // 解析输入参数
            if (params instanceof JSONObject) {
                objParams = (JSONObject)params;
            } else if (params instanceof String) {
                objParams = new JSONObject((String)params);
            } else {
                objParams = new JSONObject();
            }

            // 设置地区和语言默认值
            if(!objParams.has("region"))
                objParams.put("region", Locale.getDefault().getCountry());
            if(!objParams.has("language"))
                objParams.put("language", Locale.getDefault().getLanguage());

            // 添加必要参数
            objParams.put("_appid", AdSdkManager.getInstance().getAppCode());
            objParams.put("_ts", timestamp);
            objParams.put("_imei", JsonUtils.isEmpty(DeviceUtils.getImei(AdSdkManager.getInstance().getContext()))? "":DeviceUtils.getImei(AdSdkManager.getInstance().getContext()));
            objParams.put("_ch", JsonUtils.isEmpty(AdSdkManager.getInstance().getAppChannel())? "":AdSdkManager.getInstance().getAppChannel());
            objParams.put("_av", JsonUtils.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()))? "":DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            objParams.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            objParams.put("_token", JsonUtils.isEmpty(AdSdkManager.getInstance().getToken2())? "":AdSdkManager.getInstance().getToken2());
            
            // 特殊处理运行记录请求，不包含设备ID
            String id = objParams.optString("id");
            if (!"open_record".equals(id)) {
                objParams.put("_imei2", JsonUtils.isEmpty(AdSdkManager.getInstance().getDeviceId())? "":AdSdkManager.getInstance().getDeviceId());
            }

            // 计算签名
            Map<String, String> sortedParams = RequestParamFlattener.jsonToSortedMap(objParams);
            String beSignStr = "";
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                beSignStr += entry.getValue();
            }
            // 添加应用密钥并生成签名
            beSignStr = beSignStr + AdSdkManager.getInstance().getAppKey();
            objParams.put("_sign", md5Hex(beSignStr));
            
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 返回签名后的JSON字符串
        if (null != objParams) {
            return objParams.toString();
        }
        return "";
    }

    /**
     * 对请求参数进行签名
     * 仅添加区域、语言、应用编号、时间戳和签名信息，不添加设备信息
     * 签名直接写入传入的JSONObject
     * @param params 请求参数
     * @return 始终返回null
     */
    public static String signRequestParams(Object params) {
        // Only a JSONObject argument makes the signed fields visible to the caller, since they are
        // written into that object. For a String the parsed copy is dropped when the method
        // returns.
        String timestamp = System.currentTimeMillis() + "";
        JSONObject objParams = null;
        try {
            // 解析输入参数
            if (params instanceof JSONObject) {
                objParams = (JSONObject) params;
            } else if (params instanceof String) {
                objParams = new JSONObject((String) params);
            } else {
                objParams = new JSONObject();
            }

            // 设置默认地区和语言
            if (!objParams.has("region"))
                objParams.put("region", Locale.getDefault().getCountry());
            if (!objParams.has("language"))
                objParams.put("language", Locale.getDefault().getLanguage());
            
            // 添加基本参数
            objParams.put("_appid", AdSdkManager.getInstance().getAppCode());
            objParams.put("_ts", timestamp);

            // 计算签名
            Map<String, String> sortedParams = RequestParamFlattener.jsonToSortedMap(objParams);

            String beSignStr = "";
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                beSignStr += entry.getValue();
            }
            // 添加应用密钥并生成签名
            beSignStr = beSignStr + AdSdkManager.getInstance().getAppKey();
            // Only JSONException is caught here, so other exceptions from the AdSdkManager getters
            // reach the caller, unlike in the two builders.
            objParams.put("_sign", md5Hex(beSignStr));
            
        } catch (JSONException e) {
        }

        return null;
    }

}
