/*
 * Runs the main screen's post-ad startup work as a queue that runs one task at a time. Once
 * onAdFinished marks the ad as done, it may queue a live-wallpaper prompt, starts a risk check
 * that can queue a risk dialog, and queues the welcome task. Each task runs on the main-looper
 * handler 300 ms after the queue is idle and must end by calling removeCurrTask, which drops it
 * from the head 100 ms later and starts the next. Pausing holds the queue and onResume restarts
 * it. getResources also pins the font scale to the default.
 */
package clib.core.common.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import clib.core.common.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ad.AdManager;
import app.storage2.ExpiryStore;
import app.wallpaper.LiveWallpaperHelper;

import ran3.pnxiet8.xmhekyjf.appcompat.risk.AppCompatRiskActivity;

import ran9.afwe7.knaarwnb.AppCompatBaseMainActivity;
import host.compat.app.sdk.AppCompatManager;
import app.client.main.settings.AppCompatPermissionActivity;
import app.core.client.storage.AppCompatPermissionModel;

public class BaseMainActivity extends AppCompatBaseMainActivity {

    /**
     * 0 means idle; 1 means the head task is scheduled or running, and no other task may start
     * until onTaskFinished sets it back to 0.
     */
    private int taskStatus;
    private List<Runnable> taskList = new ArrayList<>();
    public Handler mHandler;
    public boolean isActivityOnPause;
    public WeakReference<Activity> weakReference;
    /**
     * Gate for the queue: tasks added before onAdFinished wait in the list and start only once
     * this is true, which is why it is set before anything is queued.
     */
    private boolean isAdFinished;
    /**
     * Static, so the risk dialog opens at most once per process, across every instance of this
     * activity.
     */
    private static boolean hasShowedRiskDialog = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean needSetMemberFlagAfterNewcomerWatchVideo() {
        return true;
    }

    @Override
    public void onAdFinished(int type) {
        isAdFinished = true;

        super.onAdFinished(type);
        if (AppCompatManager.getInstance().getAppConfig().isEnabled()
                && AdManager.getInstance().isReady()) {
            if (!LiveWallpaperHelper.isLiveWallpaperSet(this)) {
                //未设置动态壁纸，才启动
                if (ExpiryStore.isExpired("WALL_PAPER_TO_LAUNCH_EXPIRED_TIME")) {
                    addRunTask(this::checkWallpaperAd);
                }
            }
        }
        AppCompatPermissionActivity.setPermissionList(getPermissionList());
        openCustomCheckRisk();
        addRunTask(this::showWelcomeTask);
    }

    /** Turns the settings refresh on, which brings the newcomer reward and the check-in dialog. */
    private void showWelcomeTask() {
        showQfqWelcomeAndSignIn();
        // Releases the queue slot right after triggering the welcome flow, without waiting for
        // that flow to end.
        removeCurrTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityOnPause = false;
        runNewTaskList();
    }

    private void checkWallpaperAd() {
        // Writes a 12-hour expiry under the same key that onAdFinished checks before queuing this
        // task, then opens the wallpaper screen through the weak activity reference; the queue
        // advances only when onAdResult fires.
        ExpiryStore.setExpiryHours("WALL_PAPER_TO_LAUNCH_EXPIRED_TIME", 12);

        LiveWallpaperHelper.getInstance().startTempActivity(weakReference.get(), aBoolean -> onAdResult(aBoolean));
    }

    private void onAdResult(boolean showAd) {
        removeCurrTask();
    }

    @Override
    public void onDestroy() {
        // Clearing the queue and dropping every pending message keeps runCurrTask and
        // onTaskFinished from firing after the activity is destroyed.
        if (!taskList.isEmpty()) {
            taskList.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMainActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onMainActivityCreate(savedInstanceState);
        // Every queue step is posted to this handler, so it must exist before a task is queued
        // once the ad has finished.
        mHandler = new Handler(getMainLooper());
        weakReference = new WeakReference<>(this);
        this.setAutoRefreshSettings(false);
    }

    /**
     * Appends to the tail and tries to start the queue; if the task never calls removeCurrTask,
     * the status stays 1 and later tasks never run.
     */
    public void addRunTask(Runnable runnable) {
        taskList.add(runnable);
        runNewTaskList();
    }

    public void runNewTaskList() {
        // Example: with the ad finished and nothing running, adding a task sets the status to 1
        // and runs it 300 ms later; if the status is already 1, the new task just waits in line.
        if (!taskList.isEmpty() && isAdFinished) {
            if (taskStatus == 0) {
                //run task
                taskStatus = 1;
                mHandler.postDelayed(this::runCurrTask, 300);
            }
        } else {
            taskStatus = 0;
        }
    }

    private void runCurrTask() {
        // When paused, status returns to 0 and the task stays queued; onResume restarts the
        // queue.
        if (canRunCurrTask()) {
            try {
                // A thrown exception resets the status but leaves the task at the head, so the
                // next runNewTaskList call retries it.
                taskList.get(0).run();
            } catch (Exception e) {
                taskStatus = 0;
            }
        }
    }

    private boolean canRunCurrTask() {
        if (isActivityOnPause || taskList.size() <= 0) {
            taskStatus = 0;
            return false;
        }
        return true;
    }

    public void removeCurrTask() {
        // Together with the 300 ms start delay, this puts about 400 ms between consecutive tasks.
        mHandler.postDelayed(this::onTaskFinished, 100);
    }

    private void onTaskFinished() {
        // Acts only while a task is marked running; if the status was reset to 0 in the meantime,
        // the head task is kept.
        if (taskStatus == 1) {
            if (taskList.size() > 0) {
                try {
                    taskList.remove(0);
                } catch (Exception ignore) {

                }
            }
            taskStatus = 0;
            runNewTaskList();
        }
    }

    public void openCustomCheckRisk() {
        if (!shouldCheckRisk()) {
            if (AdManager.getInstance().isReady()) {
                AdManager.getLoader().checkRisk(getApplicationContext(), "YOUR_RISK_APP_ID", this::onRiskCheckResult);
            }
        }
    }

    private void onRiskCheckResult(int code) {
        // Code 1 queues the dialog; showRiskDialog checks the flag again because several results
        // may queue it before it opens.
        if (code == 1) {
            if (!hasShowedRiskDialog) {
                addRunTask(this::showRiskDialog);
            }
        }
    }

    private void showRiskDialog() {
        if (!hasShowedRiskDialog) {
            hasShowedRiskDialog = true;
            AppCompatRiskActivity.open(weakReference.get());
        }
        removeCurrTask();
    }


    public List<AppCompatPermissionModel> getPermissionList(){
        List<AppCompatPermissionModel> list = new ArrayList<>();
        list.add(getPermssionModel("管理文件存储授权", ""));
        list.add(getPermssionModel("手机电话权限", ""));
        list.add(getPermssionModel("地理位置权限", ""));
        list.add(getPermssionModel("日历权限", ""));
        return list;
    }

    private AppCompatPermissionModel getPermssionModel(String title,String desc) {
        AppCompatPermissionModel model = new AppCompatPermissionModel();
        model.setTitle(title);
        model.setDesc(desc);
        return model;
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 is replaced by a default configuration with font scale 1, so
        // the system font size does not resize this screen's text; a new configuration context is
        // built on each such call.
        if (super.getResources().getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();// 设置默认

            Context configurationContext = createConfigurationContext(configuration);
            return configurationContext.getResources();
        }
        return super.getResources();
    }
}
