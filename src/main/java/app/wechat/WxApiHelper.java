/*
 * Lazily creates and caches an IWXAPI for an app id and uses it to send a login authorization
 * request. getApi creates the client only while the static field is null. If the app is not
 * installed it shows a toast and returns null without caching, so a later call tries again.
 * sendAuthRequest stops on null and otherwise sends a SendAuth request for the user info scope.
 */
package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.manifest.ToastUtil;

public class WxApiHelper {
    public static IWXAPI api;
    public static IWXAPI getApi(Context context,String appId) {
        // Once a client is cached, the appId passed to later calls is ignored and the first
        // successful id stays in use.
        if (api == null) {
            reportEvent(-1359416891, 500999621038826332L);
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);

            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(context,"没有安装微信");
                return null;
            } else {
                reportEvent(1249370509, -3427097976446499046L);
                // Only a client whose app is installed gets cached.
                api = wxApi;
                api.registerApp(appId);
            }
        }
        return api;
    }

    public static void sendAuthRequest(Context context, String appId) {
        IWXAPI wxApi = getApi(context, appId);
        if (wxApi == null) {
            return;
        } else {
            reportEvent(984726985, 6723865807057035573L);
            api.registerApp(appId);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo"; // 请求用户信息权限
            // The state string ties the reply to this app: sendAuth_ followed by the package name.
            req.state = "sendAuth_" + context.getPackageName(); // 用于标识请求
            reportEvent(-1492420399, -888608795589961819L);

            api.sendReq(req); // 发送微信授权请求
        }
    }

    public static long reportEvent(int eventCode, long durationMs) {
        return -8360795385061033990L;
    }
}
