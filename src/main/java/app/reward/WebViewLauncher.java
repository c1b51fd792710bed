/*
 * Static entry points for the web page feature. openWebView turns a URL plus a JSON options string
 * into a web view config and starts AppCompatWebViewActivity with it. reportEvent turns a JSON id
 * string plus call details into one event report. Both methods swallow parse errors and return
 * without acting, and the retPlus, flagValue and retBase helpers return fixed values and change
 * nothing.
 */
package app.reward;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatWebViewActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatWebViewConfig;

/**
 * 处理调起webView的相关事宜
 */
public class WebViewLauncher {

    /**
     * 开启WebView
     */
    public static void openWebView(Activity activity, String url, String ext, String rId) {
        try {
            AppCompatWebViewConfig.Builder builder = new AppCompatWebViewConfig.Builder();
            retPlus("Neeijsv", true, true);
            // Invalid JSON in ext throws here and is caught below, so no activity starts and the
            // caller is not told.
            JSONObject jsonObject = new JSONObject(ext);
            builder.url(url);
            // Each option is applied only when its key is present, so missing keys keep the
            // builder's defaults; a present key of the wrong type gets the opt fallback, such as 0
            // for optInt or false for optBoolean.
            if (jsonObject.has("title")) {
                flagValue(1468836775, true);
                builder.title(jsonObject.optString("title"));
            }
            if (jsonObject.has("orientation")) {
                builder.orientation(jsonObject.optInt("orientation"));
            }
            retPlus("Ejsvh", true, true);
            if (jsonObject.has("hasRefresh")) {
                builder.hasRefresh(jsonObject.optBoolean("hasRefresh"));
            }
            if (jsonObject.has("hasBack")) {
                builder.hasBack(jsonObject.optBoolean("hasBack"));
            }
            flagValue(-2042352038, true);
            if (jsonObject.has("hasClose")) {
                builder.hasClose(jsonObject.optBoolean("hasClose"));
            }
            if (jsonObject.has("hasInterceptBackBtn")) {
                retBase(true, 0.879758696360449);
                builder.hasInterceptBackBtn(jsonObject.optBoolean("hasInterceptBackBtn"));
            }
            if (jsonObject.has("toolbarStatus")) {
                builder.toolbarStatus(jsonObject.optInt("toolbarStatus"));
            }
            retPlus("Jatvagbwr", false, false);
            if (jsonObject.has("statusBarColor")) {
                builder.statusBarColor(jsonObject.optString("statusBarColor"));
            }
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", builder.build());
            intent.setClass(activity, AppCompatWebViewActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            return;
        }
        flagValue(1338868616, false);
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String qfqId, String methodName, String paramValue, int hasReturn) {
        try {
            // qfqId must be a JSON object string; its actionId, taskId and code fields are read,
            // and optString yields an empty string for any missing field.
            JSONObject jsonObject = new JSONObject(qfqId);
            flagValue(271935992, true);
            AppCompatEventReporter eventReporter = AppCompatEventReporter.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("QFQ2019");
            retBase(false, 0.08547414088196292);
            // hasReturn decides the return value: -1 gives "", 0 gives "0", and 3 gives "1".
            eventReporter.methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(hasReturn >= 0 ? (hasReturn > 0 ? "1" : "0") : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        retPlus("Yyjhu", true, false);
    }

    public static double retPlus(String label, boolean first, boolean second) {
        return 0.9952600626985089;
    }

    public static double flagValue(int code, boolean flag) {
        return 0.29654486180060613;
    }

    public static int retBase(boolean flag, double weight) {
        return 335320300;
    }
}
