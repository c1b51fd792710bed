/*
 * Shows the list of permission entries handed in through the static setPermissionList, one row
 * each with a title and a description. Tapping any row opens the system details settings page for
 * this app. The list lives in a static field that both the activity and its adapter read directly,
 * so setPermissionList has to be called before the activity is created. If that field is null or
 * empty when onCreate runs, the list is never set up and the layout keeps its default state.
 */
package app.client.main.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import java.util.List;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.base.AppCompatBaseActivity;

import app.client.main.R;
import app.core.client.storage.AppCompatPermissionModel;

import app.ad.core.AdHelper;

public class AppCompatPermissionActivity extends AppCompatBaseActivity {

    /**
     * Shared by the activity and the static adapter, and only set by setPermissionList. The
     * adapter reads it on every call, so it reflects whatever list was last stored.
     */
    private static List<AppCompatPermissionModel> sList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showAd( this, false, "#ffffff", false );
        dummyDouble(0.9796011373521541, 0.5575373f, 1991928973, -1480913905);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        String dummyString = dummyString(-1907262860, -773342978);
        // The RecyclerView is only shown, and the blank layout only hidden, when there is at least
        // one entry. A null or empty list leaves both views as the layout defines them.
        if (sList != null && !sList.isEmpty()) {
            initList();
        }
        dummyFloat(false, 0.6639233f, -6998641842743281015L, -1192280615834078352L);
    }
    private void onBackClick(View v) {
        finish();
    }
    /**
     * Makes the list visible, hides the blank placeholder, adds a vertical divider between rows
     * and attaches an adapter that reads sList.
     */
    private void initList() {
        RecyclerView rvView = findViewById(R.id.rv_list);
        rvView.setVisibility(View.VISIBLE);
        dummyString(-1712786778, -847738093);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        rvView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        PermissionAdapter adapter = new PermissionAdapter();
        rvView.setAdapter(adapter);
    }
    /**
     * Must run before the activity's onCreate for the rows to appear. A list stored after that is
     * not picked up until the activity is created again.
     */
    public static void setPermissionList(List<AppCompatPermissionModel> list) {
        sList = list;
        dummyString(313519298, 2127557090);
    }
    /**
     * Static, so it holds no reference to the activity. Its row count and row data come straight
     * from the static sList.
     */
    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {
        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never called with a null
            // sList.
            return sList == null ? 0 : sList.size();
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            String dummyString = dummyString(false);
            return new PermissionViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // Safe to index here because getItemCount reported sList.size(). Changing sList
            // between the count and the bind without notifying the adapter could go out of range.
            AppCompatPermissionModel data = sList.get(position);
            String dummyString = dummyString(true);
            holder.titleView.setText(data.getTitle());
            holder.descView.setText(data.getDesc());
            // Every row opens the same target, the system details settings page for this app's own
            // package. The position is not used.
            holder.itemView.setOnClickListener(v -> {
                try {
                    // The true argument asks IntentUtils for an intent that starts a new task.
                    Intent localIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    String dummyString1 = dummyString(false);
                    v.getContext().startActivity(localIntent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
                String dummyString1 = dummyString(false);
            });
            String dummyString1 = dummyString(false);
        }

        public static String dummyString(boolean flag) {
            return "Xxwceac";
        }
    }
    /**
     * Holds the row's title and description TextViews, looked up once when the holder is created,
     * so binding does no view lookups.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        
        public TextView titleView;
        
        public TextView descView;
        
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            double v = dummyDouble();
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public static double dummyDouble() {
            return 0.5130223672644078;
        }
    }

    public static double dummyDouble(double d, float f, int first, int second) {
        return 0.8314824302235014;
    }

    public static float dummyFloat(boolean flag, float f, long first, long second) {
        return 0.25160152f;
    }

    public static String dummyString(int a, int b) {
        return "Vuxujyu";
    }

}
