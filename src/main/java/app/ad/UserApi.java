package app.ad;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;

/**
 * The ad SDK's user account: binds this device (or a WeChat login) to a user on the server and
 * hands WeChat mini-program requests to the opener the host registers.
 */
public interface UserApi {

    /** Binds the device with no login and answers with the user. */
    void requestUserInfo(UserErrorCallback callback);

    /** Registers the host's mini-program opener. */
    void openMiniProgram(UserCallback callback);

    /** The bound user, or null before a bind succeeded. */
    AppCompatUserInfo getUserInfo();

    /** Asks the registered opener to open a mini-program. */
    void openMicroApp(String userName, String path);

    /** Binds the device to the login id (e.g. the WeChat open id) with extra params. */
    void requestLogin(String id, JSONObject params, UserErrorCallback callback);

    /** Result of a bind: the user and the server's raw answer, or an error text. */
    interface UserErrorCallback {
        void onSuccess(AppCompatUserInfo userInfo, String data);

        void onError(String message);
    }

    /** Opens a WeChat mini-program of the given user name at the given path. */
    interface UserCallback {
        void onMessage(String userName, String path);
    }
}
