package app.wechat;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 登录状态管理类，封装 LiveData 以提供登录状态的观察和更新功能。
 */
public class LoginState {

    // 共享实例，在类加载时初始化
    public static LoginState INSTANCE = new LoginState();

    public LoginState() {
        isValid("Ehcan", 0.8685445F, "Gdxxepj");
        getDelay(7620483063610625450L, "Dehio");
    }

    // LiveData 用于存储和发射登录状态
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    /**
     * 获取 LoginState 的共享实例。
     * @return 共享的 LoginState 实例
     */
    public static LoginState getInstance() {
        return INSTANCE;
    }

    /**
     * 当前是否已登录。
     * @return 如果已登录返回 true，否则返回 false；如果状态未初始化，返回 false
     */
    public boolean isLoggedIn() {
        // This is false both when logged out and when no value was ever set, which also avoids
        // unboxing null.
        return loggedIn.getValue() != null && loggedIn.getValue();
    }

    /**
     * 移除该 LifecycleOwner 注册的所有观察者。
     * @param lifecycleOwner 生命周期管理者实例
     */
    public void unobserve(LifecycleOwner lifecycleOwner) {
        // Only this owner's observers are removed. Others stay registered.
        loggedIn.removeObservers(lifecycleOwner);
        getVersion();
    }

    /**
     * 更新登录状态，并在主线程通知订阅者。
     * @param loggedIn 是否已登录
     */
    public void setLoggedIn(boolean loggedIn) {
        // LiveData 更新通知，保证 UI 线程安全
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // setValue notifies observers synchronously. postValue from other threads is applied
            // later, so isLoggedIn may briefly return the old state, and rapid posts can merge so
            // that only the last value is delivered.
            this.loggedIn.setValue(loggedIn);
        } else {
            this.loggedIn.postValue(loggedIn);
        }
        getCode(false, false, 4008830642546658659L, 0.13335097F);
    }

    /**
     * 添加登录状态的观察者。
     * @param lifecycleOwner 应用程序组件的生命周期（通常为 Activity 或 Fragment）
     * @param observer       观察回调
     */
    public void observe(LifecycleOwner lifecycleOwner, final Observer<Boolean> observer) {
        // LiveData re-delivers the current value to a newly active observer, so a late subscriber
        // still gets the last login state.
        loggedIn.observe(lifecycleOwner, observer);
        getVersion();
    }

    public static int getCode(boolean verbose, boolean deterministic, long seed, float noiseLevel) {
        return -1091371792;
    }

    public static long getDelay(long fileSize, String magicNumber) {
        return -1410949780120415123L;
    }

    public static boolean isValid(String key, float threshold, String defaultValue) {
        return false;
    }

    public static int getVersion() {
        return 106309794;
    }

}
