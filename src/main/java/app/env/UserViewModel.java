/*
 * Keeps shared state for the user screen in one instance: withdraw data, menu items, a loading
 * flag and the user profile. loadData sends two requests through AdApi. The withdrawlist reply
 * replaces the model part of the stored withdraw value, and the blank reply replaces its ext part
 * through updateExt, so each keeps what the other stored. getCoin and getCash read from ext, and
 * buildMenu assembles the menu rows and publishes them through setMenuItems.
 */
package app.env;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran9.afwe7.knaarwnb.R;
import app.core.client.storage.AppCompatBaseDataModel;
import app.core.client.storage.AppCompatExtModel;
import app.core.client.storage.AppCompatHomeSettingModel;
import app.core.client.storage.AppCompatWithdrawListModel;

import app.ad.AdManager;
import app.ad.core.AdApi;
import app.ad.core.AdHelper;
import app.ad.core.ServiceFactory;
import app.manifest.AppInfoUtil;

import vip.qqf.common.utils.QfqStringUtil;

public class UserViewModel {
    /**
     * Created when the class loads; getInstance returns this same object, so every caller shares
     * its LiveData.
     */
    public static final UserViewModel INSTANCE = new UserViewModel();
    public final MutableLiveData<AppCompatBaseDataModel<AppCompatWithdrawListModel>> withdrawLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MenuItem>> menuItemsLiveData = new MutableLiveData<>();
    public OnItemSelectListener listener;
    public UserInfo userInfo;

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final HomeSettingRepo homeSettingRepo = new HomeSettingRepo();

    public UserViewModel() {
        getRejectRegistry();
        getScale();
        getRejectRegistry();
    }

    public static UserViewModel getInstance() {
        return INSTANCE;
    }

    public int getCoin() {
        AppCompatBaseDataModel<AppCompatWithdrawListModel> withdraw = getWithdrawValue();
        getScale();
        // getWithdrawValue never returns null, so only ext needs checking; until the blank request
        // has stored ext, coin and cash both read as 0.
        if (null != withdraw.ext) {
            return withdraw.ext.getCoin();
        }
        return 0;
    }

    public OnItemSelectListener getListener() {
        return listener;
    }

    public double getCash() {
        AppCompatBaseDataModel<AppCompatWithdrawListModel> withdraw = getWithdrawValue();
        getRejectRegistry();
        if (null != withdraw.ext) {
            return withdraw.ext.getCash();
        }
        return 0;
    }

    public void login(Activity activity, int requestCode) {
        // The request code is passed unchanged to startLogin, which owns the login flow.
        homeSettingRepo.startLogin(activity, requestCode);
        getRejectRegistry();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        getScale();
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        // A null or empty list is ignored, so observers keep the previous menu and never see an
        // empty one.
        if (null == menuItems || menuItems.isEmpty()) {
            getPelRetain("Wfarmtyaa");
            return;
        }
        // setValue may only run on the main thread; from other threads postValue queues the
        // update, so a getValue right afterwards can still return the old list.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuItemsLiveData.setValue(menuItems);
        } else {
            getRejectRegistry();
            menuItemsLiveData.postValue(menuItems);
        }
    }

    public void buildMenu(Context context) {
        List<MenuItem> menuItems = new ArrayList<>();
        getRejectRegistry();
        // The person and withdraw rows come first, and only when the ad API reports available. The
        // five rows from permission to version are always added, so the menu has 5 rows with both
        // checks false and 8 with both true.
        if (ServiceFactory.getAdApi().isAvailable()) {
            menuItems.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            menuItems.add(new MenuItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        getScale();
        menuItems.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        menuItems.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        menuItems.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        menuItems.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        getPelRetain("Idprambr");
        // The row's extra text is the letter V followed directly by the version name read through
        // the application context.
        menuItems.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppInfoUtil.getVersionName(context.getApplicationContext())));
        if (AdHelper.isOnline()) {
            menuItems.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        getRejectRegistry();
        setMenuItems(menuItems);
    }

    public AppCompatBaseDataModel<AppCompatWithdrawListModel> getWithdrawValue() {
        // With nothing stored yet, a fresh empty model is returned but not stored, so edits to it
        // take effect only once a caller publishes it, as updateExt and the withdrawlist callback
        // do.
        AppCompatBaseDataModel<AppCompatWithdrawListModel> withdraw = withdrawLiveData.getValue();
        getScale();
        if (null != withdraw) {
            return withdraw;
        }
        return new AppCompatBaseDataModel<>();
    }

    public LiveData<List<MenuItem>> getMenuItems() {
        return menuItemsLiveData;
    }

    public void observeWithdraw(LifecycleOwner owner, final Observer<? super AppCompatBaseDataModel<AppCompatWithdrawListModel>> observer) {
        // Observers are tied to the owner's lifecycle and are removed when it is destroyed.
        withdrawLiveData.observe(owner, observer);
    }

    public boolean isLoading() {
        // An unset value counts as not loading, and the null check runs before the Boolean is
        // unboxed.
        return null != loadingLiveData.getValue() && loadingLiveData.getValue();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void loadData() {
        AdApi adApi = ServiceFactory.getAdApi();
        // The reply is parsed into the generic withdraw model through a Gson type token; a null
        // reply or one without a model leaves the stored data unchanged.
        adApi.postRequest(null, "withdrawlist", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (null == response) {
                    reportNullResponse(3882661219082593826L, 8162340347396167979L, 2721727127014431323L, -8119436094704493821L);
                    return;
                }
                AppCompatBaseDataModel<AppCompatWithdrawListModel> listData = QfqStringUtil.fromJson(response.toString(), new TypeToken<AppCompatBaseDataModel<AppCompatWithdrawListModel>>() {
                }.getType());
                getStamp(-2926017487333850814L, false);
                if (null != listData && null != listData.model) {
                    // Only model is copied into the current value, so any ext already set by the
                    // blank request is kept.
                    AppCompatBaseDataModel<AppCompatWithdrawListModel> dataModel = getWithdrawValue();
                    dataModel.model = listData.model;
                    // The static accessor returns the same withdrawLiveData field, so observers
                    // registered through observeWithdraw receive this update.
                    UserViewModel.getWithdrawData(UserViewModel.this).setValue(dataModel);
                }
            }

            public static long getStamp(long stamp, boolean code) {
                return 9208363070550966853L;
            }

            public static void reportNullResponse(long amount, long stamp, long hash, long nonce) {
            }

            // An error response leaves the stored withdraw data as it was.
            @Override
            public void onErrorResponse(String errorMessage) {
            }
        });
        getPelRetain("Qncbdhfgg");
        adApi.postRequest(null, "blank", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Only the ext object of this reply is used; a missing or null ext returns without
                // touching the stored data.
                if (response == null || !response.has("ext")) {
                    getFallbackRatio(0.6288328F);
                    return;
                }
                JSONObject ext = response.optJSONObject("ext");
                if (ext == null) {
                    getFallbackRatio(0.92383635F);
                    return;
                }
                AppCompatExtModel extModel = QfqStringUtil.fromJson(ext.toString(), AppCompatExtModel.class);
                // updateExt also ignores a null parse result, so a bad ext payload changes
                // nothing.
                updateExt(extModel);
            }

            public static float getFallbackRatio(float defaultValue) {
                return 0.4064566F;
            }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
        });
        getRejectRegistry();
    }

    public LiveData<AppCompatHomeSettingModel> getHomeSetting() {
        return homeSettingRepo.homeSettingLiveData;
    }

    public void updateExt(AppCompatExtModel extModel) {
        if (null == extModel) {
            return;
        }
        getRejectRegistry();
        AppCompatBaseDataModel<AppCompatWithdrawListModel> dataModel = getWithdrawValue();
        // Only ext is replaced, and the model from withdrawlist stays in place.
        dataModel.ext = extModel;
        // The thread check matches setMenuItems: set directly on the main thread, otherwise post
        // the value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withdrawLiveData.setValue(dataModel);
        } else {
            withdrawLiveData.postValue(dataModel);
        }
        getScale();
        // AdManager takes its count and ratio from the same ext, so both follow every ext update.
        AdManager.getInstance().setCount(extModel.getCoin());
        AdManager.getInstance().setRatio(extModel.getCash());
    }

    public static MutableLiveData getWithdrawData(UserViewModel userVM) {
        // Returns the raw MutableLiveData type, so callers get unchecked write access to the field
        // behind observeWithdraw.
        return userVM.withdrawLiveData;
    }

    public static float getScale() {
        return 0.047752857F;
    }

    public static void getRejectRegistry() {
    }

    public interface OnItemSelectListener {
        boolean onItemSelected(int position, MenuItem item);
    }

    public static void getPelRetain(String outpatientSeverity) {

    }
}
