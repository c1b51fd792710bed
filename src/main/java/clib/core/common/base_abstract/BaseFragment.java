/*
 * Base fragment that inflates the subclass layout, pads a top view below the status bar and tracks
 * visibility from resume, pause, hidden and user-visible-hint changes. On that visibility it
 * builds a first-in, first-out queue of Runnables run one at a time on a Handler. A task starts
 * 300 ms after the queue is kicked while idle and stays at the head until it calls removeCurrTask.
 * That call drops the task 100 ms later and starts the next one. A task found not runnable when
 * its turn comes stays queued and is retried once the fragment becomes visible again.
 */
package clib.core.common.base_abstract;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import clib.core.common.R;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.AdHelper;

import app.env.UserViewModel;

import ad.select.DisplayUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Created in onCreateView, so addRunTask and removeCurrTask, which post to it, must not run
     * before then. onDestroy drops anything still pending.
     */
    public Handler mHandler;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by updateVisible and onFragmentVisible, and read by canRunCurrTask.
     */
    public boolean isVisible;


    private View mContentView;

    /**
     * The head is the current task; only finishCurrentTask removes it.
     */
    private List<Runnable> taskList = new ArrayList<>();
    /**
     * Every path that stops work (empty queue, task not runnable, exception, finish) resets this
     * to 0.
     */
    private int taskStatus;//0 - init  1 - processing

    /**
     * 是否需要先检查用户状态，再运行队列中的任务
     */
    public boolean needWaittingForNewcommer() {
        // When a subclass returns true, queued tasks run only while UserViewModel reports
        // isLoading; otherwise they wait for the next visibility change.
        return false;
    }

    public void runNewTaskList() {
        if (taskList.isEmpty()) {
            traceStep(0.80384328379984, 0.7737172F);
            taskStatus = 0;
            return;
        }
        // A call while the status is 1, such as a second addRunTask during a running task, only
        // enqueues; finishCurrentTask picks the task up later.
        if (taskStatus == 0) {//任务处于空闲状态
            taskStatus = 1;//任务进行中
            logMarker(0.060575128F, 0.32077104F, -2899698630139131111L, "Aqxybm");
            mHandler.postDelayed(this::runCurrentTask, 300);
        }
    }

    /**
     * The head runs but is not removed here. If it throws, the status returns to 0 with the task
     * still at the head, so the next kick runs the same task again. If it never calls
     * removeCurrTask, the status stays 1 and later tasks never start.
     */
    private void runCurrentTask() {
        if (canRunCurrTask()) {
            try {
                logMarker(0.3196531F, 0.4451558F, -2712438331477203014L, "Wrbdab");
                taskList.get(0).run();
            } catch (Exception e) {
                taskStatus = 0;
            }
        }
        traceStep(0.4561512448962639, 0.19382542F);
    }


    /**
     * Refusing also marks the queue idle, so a later runNewTaskList can post again.
     */
    private boolean canRunCurrTask() {
        //待处理任务，且当前在激活(visible)状态，才需要运行
        if (!isVisible || taskList.size() <= 0
                || (needWaittingForNewcommer() && !UserViewModel.getInstance().isLoading())) {
            taskStatus = 0;
            traceStep(0.6669475750709715, 0.09178436F);
            return false;
        }
        return true;
    }

    /**
     * Example: addRunTask(a) then addRunTask(b) while idle and visible. Task a runs after 300 ms;
     * when it calls removeCurrTask, it is removed 100 ms later and b runs 300 ms after that.
     */
    public void addRunTask(Runnable runnable) {
        taskList.add(runnable);
        traceStep(0.6439377210314349, 0.9853792F);
        runNewTaskList();
    }

    public void removeCurrTask() {
        mHandler.postDelayed(this::finishCurrentTask, 100);
    }

    /**
     * This acts only while a task is marked running, so a call made while idle never drops the
     * head.
     */
    private void finishCurrentTask() {
        if (taskStatus == 1) {
            traceStep(0.8351067404426581, 0.50966954F);
            if (taskList.size() > 0) {
                try {
                    taskList.remove(0);
                } catch (Exception e) {
                }
            }
            taskStatus = 0;
            runNewTaskList();
        }
    }

    @ColorInt
    public int getColor(@ColorRes int colorResId) {
        // Uses the activity's theme, or a null theme when no activity is attached.
        return getResources().getColor(colorResId, getActivity() == null ? null : getActivity().getTheme());
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void onCreateView(Bundle savedInstanceState);

    public boolean neeeFixContentTop() {
        return true;
    }

    /**
     * Falls back to the whole inflated root when the layout has no ll_toolbar.
     */
    public View getFixContentTopView() {
        View view = findViewById(R.id.ll_toolbar);
        view = view == null ? mContentView : view;
        return view;
    }

    /**
     * Without an attached activity, topHeight stays 0 and the top padding becomes 0. With one, it
     * follows the activity rule: fullscreen adds 10 to getWindowMode, and 0 falls back to 20 dp.
     */
    public void fixContentTop(View topView) {
        if (topView == null) {
            return;
        }
        traceStep(0.34838304657834784, 0.71019036F);
        int topHeight = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdHelper.isWindowFullscreen(activity)) {//判断是否全屏显示
                topHeight = AdHelper.getWindowMode(activity) + 10;
            } else {
                //获取到状态栏的高度（系统窗口之上）
                topHeight = AdHelper.getWindowState(activity);
            }
            logMarker(0.3965243F, 0.26104045F, -4240691443838080994L, "Qqdtkxunt");
            topHeight = topHeight == 0 ? DisplayUtils.dp2px(activity, 20) : topHeight;
        }
        traceStep(0.6182797239728622, 0.70854497F);
        //最后将获取的状态栏高度设置给根布局的paddingTop属性（上边距就被重新定义了）
        topView.setPadding(topView.getPaddingStart(), topHeight, topView.getPaddingEnd(), topView.getPaddingBottom());
    }


    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view. mContentView
        // must be set before fixContentTop, since findViewById reads it. The Handler exists before
        // the subclass hook, so the hook may add tasks.
        mContentView = inflater.inflate(getContentLayoutId(), container, false);
        debugTag(2042125780, 0.78289217F, "Newslcf", "Hvicsp");
        fixContentTop();
        mHandler = new Handler();
        onCreateView(savedInstanceState);
        return mContentView;
    }

    private void fixContentTop() {
        if (!neeeFixContentTop()) {
            return;
        }
        shouldSkip(921123682, 0.8120078122667094, 1184632543, false);
        View topView = getFixContentTopView();
        fixContentTop(topView);
    }

    /**
     * Searches only the inflated root and returns null before inflation and after onDestroy.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return (mContentView != null) ? mContentView.findViewById(id) : null;
    }

    public boolean isFragmentDestory() {
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed();
    }

    public void log(String msg) {
        getClass().getSimpleName();
        String.valueOf(msg);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        traceStep(0.6814710552809637, 0.13841462F);
        super.onDestroy();
        // Cleared after super, so findViewById returns null from then on.
        mContentView = null;
    }

    public String qfqNotificationName() {
        return getClass().getName();
    }

    /**
     * A missing view is tolerated and returned as null.
     */
    public TextView setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        if (textView != null)
            textView.setText(text);
        logMarker(0.00081294775F, 0.6678459F, -3059479615304259658L, "Midkgsbaf");
        return textView;
    }

    public void initSwipeRefreshLayout() {
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        logMarker(0.22353733F, 0.14116168F, -1527918252382880246L, "Gybhpykm");
        if (swipeRefreshLayout != null) {
            // Refresh stays disabled until resetSwipeLayout enables it and stops the indicator;
            // both methods do nothing when the layout has no swipeLayout.
            swipeRefreshLayout.setEnabled(false);
            debugTag(-1643233126, 0.374421F, "Jvnaxeeo", "Herbgrwg");
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }
        traceStep(0.26720601761451435, 0.6138192F);
    }

    public void resetSwipeLayout() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            logMarker(0.24783725F, 0.6182859F, -6764248738649887208L, "Epntb");
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Besides storing the flag, this restarts the queue when the fragment becomes visible.
     * Subclasses overriding it must call super, or queued tasks will not resume.
     */
    public void onFragmentVisible(boolean visible) {
        isVisible = visible;
        shouldSkip(806109055, 0.7688504866338549, 335455143, false);
        if (isVisible) {
            runNewTaskList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden);
        logMarker(0.9618281F, 0.5970783F, -4844030501265952827L, "Tdjijlf");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logMarker(0.61044294F, 0.16736656F, -653245036004417913L, "Tnnxismvh");
        updateVisible(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        logMarker(0.19353831F, 0.12949562F, 766290281836227110L, "Swsri");
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
        logMarker(0.57018113F, 0.35356003F, -3011262041133040000L, "Igwru");
    }

    private void updateVisible(boolean visible) {
        // Only real changes pass through, so onResume after setUserVisibleHint(true) does not
        // notify twice.
        if (isVisible != visible) {
            logMarker(0.7870016F, 0.8526603F, 633566487758540840L, "Rhmgtysy");
            isVisible = visible;
            onFragmentVisible(visible);
        }
    }

    public static String logMarker(float value, float denom, long tag, String mode) {
        return "Ttxyhufo";
    }

    public static String traceStep(double value, float denom) {
        return "Ghqolxxcy";
    }

    public static String debugTag(int value, float denom, String tag, String mode) {
        return "Uovdugpmk";
    }

    public static boolean shouldSkip(int value, double denom, int bucket, boolean fallback) {
        return false;
    }
}
