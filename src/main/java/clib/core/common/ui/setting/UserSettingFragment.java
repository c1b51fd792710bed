/*
 * Shows the user settings list and two hidden tap gestures. initRecycleView builds five menu rows
 * and binds them through an anonymous adapter that routes taps by each row's key. The version row
 * reports the activity state on a fresh tap and opens a debug page after seven quick taps; the
 * other rows open the permission screen or web pages. Seven quick taps on the logo open an info
 * screen. Both gestures keep their time and count in fragment fields that the adapter shares.
 */
package clib.core.common.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clib.core.common.R;
import clib.core.common.base_abstract.BaseFragment;

import java.util.ArrayList;

import app.activity.ActivityListenerHolder;
import app.env.MenuItem;
import app.manifest.WebPageRouter;

import com.velnelin.app.info.AppCompatInfoActivity;
import app.client.main.settings.AppCompatPermissionActivity;
import com.velnelin.app.user.viewholder.UserSettingViewHolder;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;

public class UserSettingFragment extends BaseFragment {

    private ArrayList<MenuItem> mList;

    private void initRecycleView() {
        mList = new ArrayList<>();
        // Only this row has a subtitle: the version name with a V in front.
        mList.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        mList.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        mList.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        mList.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        mList.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<UserSettingViewHolder>() {

            @NonNull
            @Override
            public UserSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new UserSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull UserSettingViewHolder holder, int position) {
                MenuItem menu = mList.get(position);
                holder.setInfoTv(menu.title, menu.iconRes);
                // An empty subtitle shows the more arrow and blank text; a non-empty one hides the
                // arrow and shows the subtitle.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(menu.subtitle) ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.moreTv, TextUtils.isEmpty(menu.subtitle) ? "" : menu.subtitle);

                // The version row gets a plain click listener so each tap reaches the counter;
                // every other row goes through QfqFunctionUtil.setClickEvent.
                if ("version".equals(menu.key)) {
                    holder.itemView.setOnClickListener(v->onVersionClick(v));
                } else {
                    QfqFunctionUtil.setClickEvent(holder.itemView, ()->onItemClick(menu));
                }
            }


            @Override
            public int getItemCount() {
                return mList.size();
            }

            /**
             * 处理点击
             */
            private void onItemClick(MenuItem menu) {
                // There is no case for version, which onVersionClick handles; any unmatched key
                // does nothing.
                switch (menu.key) {
                    case "permission":
                        startActivity(new Intent(getContext(), AppCompatPermissionActivity.class));
                        break;
                    case "privacy":
                        WebPageRouter.openPrivacyProtocol(getActivity());
                        break;
                    case "agreement":
                        WebPageRouter.openProtocolPage(getActivity());
                        break;
                    case "feedback":
                        WebPageRouter.openFeedbackList(getActivity());
                        break;
                }
            }

            private void onVersionClick(View view) {
                // Example: taps at 0, 300, 600 ms and so on, each within 800 ms of the one before.
                // The first sets the count to 1 and notifies the listener, and the next six raise
                // it to 7, which opens the debug page and resets it to 0. A gap over 800 ms starts
                // over at 1.
                if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
                    lastVersionClickedCount = 1;
                    ActivityListenerHolder.getListener().onActivityState(getActivity(), true);
                } else {
                    lastVersionClickedCount++;
                    if (lastVersionClickedCount == 7) {
                        lastVersionClickedCount = 0;
                        WebPageRouter.openDebugPage(getActivity());
                    }
                }
                // Stamped after every tap, so the 800 ms window runs from the previous tap, not
                // the first.
                lastVersionClickedTime = System.currentTimeMillis();
            }

        });
    }

    public static UserSettingFragment newInstance() {
        Bundle args = new Bundle();
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_user_setting;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initRecycleView();
        ImageView ivLaunch = (ImageView) findViewById(R.id.iv_logo);
        // The launcher icon is looked up by its mipmap name at runtime.
        ivLaunch.setImageResource(QfqResourceUtil.getMipmapId(getApplicationContext(), "ic_launcher"));
        ivLaunch.setOnClickListener(v->onSettingClick(v));
    }

    /**
     * The logo and the version row have separate time and count pairs, so taps on one never
     * advance the other.
     */
    private long lastSettingClickedTime;
    private long lastVersionClickedTime;
    private int lastSettingClickedCount;//点击次数
    private int lastVersionClickedCount;

    /**
     * Same seven-quick-taps rule as onVersionClick, except that the first tap does nothing and the
     * seventh opens AppCompatInfoActivity; after the reset to 0, another seven quick taps are
     * needed.
     */
    private void onSettingClick(View view) {
        if (System.currentTimeMillis() - lastSettingClickedTime > 800) {
            lastSettingClickedCount = 1;
        } else {
            lastSettingClickedCount++;
            if (lastSettingClickedCount == 7) {
                lastSettingClickedCount = 0;

                AppCompatInfoActivity.open(getActivity());
            }
        }
        lastSettingClickedTime = System.currentTimeMillis();
    }
}
