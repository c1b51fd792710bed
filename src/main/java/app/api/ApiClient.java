/*
 * Sends the app's HTTP requests through a single HttpExecutor created from the application context
 * that AdSdkManager holds. getWithParams and postQuery pass their parameters through
 * RequestSigner, URL-encode them into the query string and send a request with a null body.
 * postJson, reportEvent and reportInfo send a JSON body instead, and reportDeviceToken and
 * reportDeviceConfig wrap their data and go through postJson. getApiUrl and getBaseUrl choose a
 * test or production host from AdSdkManager's appConfig on every call.
 */
package app.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatDeviceInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqEventReport;
import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqOnlyCommon;
import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqSensorsReport;

import app.ads.sdk.AdSdkManager;
import ad.select.DeviceUtils;
import ad.select.JsonUtils;
import ad.select.RequestSigner;
import com.app.sdk.core.net.http.HttpCallbacks;
import com.app.sdk.core.net.http.HttpExecutor;
import com.app.sdk.core.net.http.request.HttpExecutorFactory;
import com.app.sdk.core.net.http.request.HttpRequest;

public class ApiClient {

    /**
     * The instance is created when the class loads, so AdSdkManager must already hold a context at
     * that point or the constructor fails.
     */
    public static ApiClient instance = new ApiClient();

    public HttpExecutor httpExecutor;

    public ApiClient() {
        httpExecutor = HttpExecutorFactory.createHttpExecutor(AdSdkManager.getInstance().getContext().getApplicationContext());
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * 请求服务端接口，参数拼到url中
     *
     * @param url 接口路径
     */
    public void getWithParams(String url, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        Context context = AdSdkManager.getInstance().getContext();
        JSONObject params = new JSONObject();
        StringBuilder sb = new StringBuilder();
        try {
            // mac, androidid and oaid are collected and signed by RequestSigner before encoding.
            // If a put throws, the rest is skipped and the request goes out with an empty query.
            params.put("mac", DeviceUtils.getMacAddress2(context));
            params.put("androidid", DeviceUtils.getAndroidId(context));
            params.put("oaid", AdSdkManager.getInstance().getOaid());

            RequestSigner.signRequestParams(params);
            try {
                // 所有参数拼接到url
                Iterator<String> iterator = params.keys();
                // Each pair with a non-empty key and value is appended as &key=value, with the
                // value URL-encoded as UTF-8. For example, {a:"1", b:""} gives "&a=1", and the
                // leading '&' is removed below, leaving "a=1". Pairs follow the JSONObject key
                // order.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = "";
                    value = String.valueOf(params.getString(key));
                    if (!DeviceUtils.isNullOrEmpty(key) && !DeviceUtils.isNullOrEmpty(value)) {
                        sb.append("&").append(key).append("=").append(URLEncoder.encode(value, "utf-8"));
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
        } catch (JSONException e) {
        }
        // The '?' is always added, so with no parameters the URL ends in '?'.
        final String newUrl = getApiUrl() + url + "?" + sb.toString();
        HttpRequest jsonRequest = new HttpRequest(newUrl, null, response, errorListener);
        httpExecutor.execute(jsonRequest);
    }

    /**
     * 上报设备安全token
     */
    public void reportDeviceToken(SecurityToken securityToken, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            // A null token posts an empty object, which postJson still runs through RequestSigner.
            if (securityToken != null) {
                params.put("deviceToken", securityToken.token);
            }
        } catch (Exception ex) {
        }
        postJson(null, "DefenceBrushIsRisk", params, response, errorListener);
    }

    public void postQuery(String baseUrl, String url, JSONObject params, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        // An empty or null baseUrl falls back to getApiUrl, so callers pass null to use the
        // default API host.
        if (DeviceUtils.isNullOrEmpty(baseUrl)) {
            baseUrl = getApiUrl();
        }
        StringBuilder sb = new StringBuilder();
        // Without params, the query string comes straight from AppCompatReqOnlyCommon. Otherwise
        // params go through RequestSigner.buildRequestParams, rather than the signRequestParams
        // used in getWithParams, and are then encoded as in getWithParams.
        if (params == null) {
            sb.append(new AppCompatReqOnlyCommon().toParamString());
        } else {
            RequestSigner.buildRequestParams(params);
            try {
                // 所有参数拼接到url
                if (params != null) {
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = "";
                        value = String.valueOf(params.getString(key));
                        if (!DeviceUtils.isNullOrEmpty(key) && !DeviceUtils.isNullOrEmpty(value)) {
                            sb.append("&").append(key).append("=").append(URLEncoder.encode(value, "utf-8"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
        }

        // 所有参数拼接到url
        final String newUrl = baseUrl + url + "?" + sb.toString();
        HttpRequest jsonRequest = new HttpRequest(newUrl, null, response, errorListener);
        httpExecutor.execute(jsonRequest);
    }

    /**
     * 上报事件
     */
    public void reportEvent(AppCompatReqEventReport req, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        // Event and info reports send the request object's JSON as the body and skip RequestSigner
        // entirely.
        final String url = getApiUrl() + "eventreport";
        HttpRequest jsonRequest = new HttpRequest(url, req.toJsonObj(), response, errorListener);
        httpExecutor.execute(jsonRequest);
    }

    /**
     * 上报信息，参数放在请求体的json对象中
     */
    public void reportInfo(AppCompatReqInfo req, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        final String url = getApiUrl() + "Jbhuowa";
        HttpRequest jsonRequest = new HttpRequest(url, req.toJsonObj(), response, errorListener);
        httpExecutor.execute(jsonRequest);
    }

    public void postJson(String baseUrl, String url, JSONObject params, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        // A null params becomes an empty object, so buildRequestParams always has an object to
        // fill and the body is never null.
        if (params == null) {
            params = new JSONObject();
        }
        RequestSigner.buildRequestParams(params);
        if (DeviceUtils.isNullOrEmpty(baseUrl)) {
            baseUrl = getApiUrl();
        }
        final String newUrl = baseUrl + url;
        HttpRequest jsonRequest = new HttpRequest(newUrl, params, response, errorListener);
        httpExecutor.execute(jsonRequest);
    }

    public void reportSensors(AppCompatReqSensorsReport req, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        // The full path is passed as baseUrl together with an empty url, so postQuery builds the
        // URL as host root + "SensorsData/Track?" + query.
        final String url = getBaseUrl() + "SensorsData/Track";
        postQuery(url, "", req.toJsonObj(), response, errorListener);
    }

    public void reportDeviceConfig(AppCompatDeviceInfo deviceInfo, HttpCallbacks.JsonResponseListener<JSONObject> response, HttpCallbacks.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            // The device info is serialized by JsonUtils into a single ext field. If serialization
            // fails, an empty object is posted instead.
            params.put("ext", JsonUtils.toJson(deviceInfo));
        } catch (Exception ex) {
        }
        postJson(null, "DefenceBrushConfig", params, response, errorListener);
    }

    public final String getApiUrl() {
        // The test host is chosen only when appConfig exists and reports the test environment.
        // Otherwise, including before appConfig is set, the production host is used. This URL
        // carries the v1/ segment that getBaseUrl omits.
        boolean isTestEnv = AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isTestEnvironment();
        String apiUrl = isTestEnv ? "http://test.service.example/v1/" : "https://service.example/v1/";
        return apiUrl;
    }

    public final String getBaseUrl() {
        boolean isTestEnv = AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isTestEnvironment();
        String apiUrl = isTestEnv ? "http://test.service.example/" : "https://service.example/";
        return apiUrl;
    }
}
