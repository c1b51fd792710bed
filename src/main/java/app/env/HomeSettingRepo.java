package app.env;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatUserInfo;

import org.json.JSONObject;

import com.velnelin.app.user.AppCompatCheckInDialog;
import com.velnelin.app.user.AppCompatNewcomerRewardDialog;

import app.ad.AdManager;
import app.ad.UserApi;
import app.ad.core.AdApi;
import app.ad.core.ServiceFactory;
import app.core.client.storage.AppCompatBaseDataModel;
import app.core.client.storage.AppCompatHomeSettingModel;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * The signed-in user's home settings (check-in and newcomer reward) and the login that refreshes
 * the user they belong to.
 */
public class HomeSettingRepo {
    public final MutableLiveData<AppCompatHomeSettingModel> homeSettingLiveData = new MutableLiveData<>();

    /**
     * Binds the device to its user again and keeps the user's info; the activity and request code
     * are where the newcomer reward answers.
     */
    public void startLogin(Activity activity, int requestCode) {
        AdManager.getInstance().requestUserInfo(new UserApi.UserErrorCallback() {
            @Override
            public void onSuccess(AppCompatUserInfo userInfo, String data) {
                AppCompatBaseDataModel<UserInfo> model = QfqStringUtil.fromJson(data, new TypeToken<AppCompatBaseDataModel<UserInfo>>() {
                }.getType());
                if (model != null && model.model != null) {
                    UserViewModel.getInstance().setUserInfo(model.model);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
        loadHomeSetting(activity, requestCode);
    }

    /**
     * Fetches the home settings into {@link #homeSettingLiveData}. With an activity it then opens
     * what the settings ask for: the newcomer reward while it waits (firstStatus 1), answering that
     * activity with requestCode; else the day's check-in when it may pop up by itself.
     */
    private void loadHomeSetting(Activity activity, int requestCode) {
        ServiceFactory.getAdApi().postRequest(null, "Home/GetHomeSetting", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                AppCompatBaseDataModel<AppCompatHomeSettingModel> data = response == null ? null : QfqStringUtil.fromJson(response.toString(), new TypeToken<AppCompatBaseDataModel<AppCompatHomeSettingModel>>() {
                }.getType());
                if (data == null || data.status != 0 || data.model == null) {
                    return;
                }
                AppCompatHomeSettingModel setting = data.model;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    homeSettingLiveData.setValue(setting);
                } else {
                    homeSettingLiveData.postValue(setting);
                }
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (setting.getFirstStatus() == 1) {
                    Intent intent = new Intent(activity, AppCompatNewcomerRewardDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
                // no newcomer reward to wait for
                UserViewModel.getInstance().loadingLiveData.postValue(true);
                if (setting.isAutoEjectWindow() && setting.isCheckinIsOpen() && setting.getCheckinCountdown() == 0 && setting.getCheckinRemain() > 0) {
                    Intent intent = new Intent(activity, AppCompatCheckInDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("isLatestData", true);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
