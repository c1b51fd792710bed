/*
 * Fetches the current user from the server and exposes it as an AppCompatUserInfo. Requests go
 * through requestBind, which needs the SDK initialised and adds the device's android id and MAC
 * value to the parameters. It posts them to the binduser endpoint and, on a valid reply, stores
 * the user in AdSdkManager for getUserInfo to read later. A separately registered UserCallback
 * receives messages passed to openMicroApp.
 */
package app.ads.mediation.adapter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUser;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;

import app.ad.UserApi;
import app.api.ApiClient;
import app.ads.sdk.AdSdkManager;
import app.net.request.ApiRequest;
import ad.select.DeviceUtils;

/**
 * 用户管理实现
 */
public class UserManager implements UserApi {

    /**
     * Set by openMiniProgram and read by openMicroApp. While it is null, messages are dropped.
     */
    public UserCallback listener;


    /**
     * 初始化用户
     */
    @Override
    public void requestUserInfo(UserErrorCallback callback) {
        // Binds with no caller parameters, so only the device fields are sent.
        requestBind(null, callback);
    }

    /**
     * 设置回调
     */
    @Override
    public void openMiniProgram(UserCallback callback) {
        this.listener = callback;
    }

    /**
     * 获取用户信息
     */
    @Override
    public AppCompatUserInfo getUserInfo() {
        // Returns null until a successful bind has stored a user that has a model.
        if (AdSdkManager.getInstance().getUser() == null || AdSdkManager.getInstance().getUser().getModel() == null) {
            return null;
        }

        AppCompatUser user = AdSdkManager.getInstance().getUser();
        return buildUserInfo(user);
    }

    /**
     * 通知消息
     */
    @Override
    public void openMicroApp(String ver, String msg) {
        if (listener != null) {
            listener.onMessage(ver, msg);
        }
    }

    /**
     * 绑定用户
     */
    @Override
    public void requestLogin(String id, JSONObject params, UserErrorCallback callback) {
        if (params != null) {

            // Adds the id only when it is non-empty. A JSONException reports an error and stops
            // before any request is sent.
            if (!DeviceUtils.isNullOrEmpty(id)) {
                try {
                    params.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("参数出错");
                    return;
                }
            }
            requestBind(params, callback);
        } else {
            // Null params are rejected here, whereas requestBind itself accepts null.
            callback.onError("params为空");
        }
    }

    public final void requestBind(JSONObject params, UserErrorCallback callback) {
        // 获取SDK初始化状态
        if (!AdSdkManager.getSdkStatus().get()) {
            callback.onError("SDK初始化失败");
            return;
        }

        // 如果params为null，创建一个新的JSONObject
        if (params == null) {
            // Lets requestUserInfo pass null and still send the device fields.
            params = new JSONObject();
        }

        try {

            String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String imei = DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext());
            // Each device field is added only when non-empty. A JSONException is only printed, and
            // the request still goes out with whatever was added.
            if (!DeviceUtils.isNullOrEmpty(androidId)) {
                params.put("androidId", androidId);
            }
            if (!DeviceUtils.isNullOrEmpty(imei)) {
                params.put("mac", imei);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        final JSONObject finalParams = params;
        // 请求绑定用户接口
        ApiClient.getInstance().postJson(null, "binduser", finalParams,
                new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            AppCompatUser user = new Gson().fromJson(response.toString(), AppCompatUser.class);

                            // A reply is valid only if it parses, has a model and carries status
                            // 0. Anything else is reported as a data error and leaves the stored
                            // user unchanged.
                            if (user == null || user.getModel() == null || user.getStatus() != 0) {
                                // 用户数据获取失败
                                callback.onError("数据返回出错");
                                return;
                            }

                            // 保存用户信息
                            AdSdkManager.getInstance().setUser(user);
                            // 返回成功
                            callback.onSuccess(buildUserInfo(user), response.toString());
                        } else {

                            callback.onError("数据返回出错");
                        }
                    }
                },
                new ApiRequest.ErrorListener() {
                    @Override
                    public void onError(AppCompatVolleyError volleyError) {

                        // Network or server failures reach the caller as one generic message; the
                        // volley error details are not passed on.
                        callback.onError("请求错误");
                    }
                });
    }

    /**
     * 构建用户信息对象
     *
     * @param user 用户对象
     * @return 用户信息
     */
    public final AppCompatUserInfo buildUserInfo(AppCompatUser user) {
        // Returns null when the SDK is not initialised, even for a valid user.
        if (!AdSdkManager.getSdkStatus().get()) {
            return null;
        }

        AppCompatUserInfo userInfo = new AppCompatUserInfo();
        userInfo.setCoin(user.getExt().getCoin());
        userInfo.setId(user.getModel().getId());
        userInfo.setNewMember(user.getModel().isNewMember());

        // 转换注册时间
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses the registration time as yyyy-MM-dd HH:mm:ss in the default time zone. An
            // unparseable value leaves the time unset while coin, id and new-member flag are kept.
            userInfo.setRegistTime(format.parse(user.getModel().getTime()));
        } catch (ParseException ignored) {
        }

        return userInfo;
    }
}
