package ran3.pnxiet8.xmhekyjf.appcompat.risk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that this device was found risky, so rewards are held back. With exitNow the
 * button closes the whole app instead of only this page.
 */
public class AppCompatRiskActivity extends Activity {

    private static final String EXTRA_EXIT_NOW = "exit_now";

    public static void open(Context context) {
        open(context, false);
    }

    public static void open(Context context, boolean exitNow) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppCompatRiskActivity.class);
        intent.putExtra(EXTRA_EXIT_NOW, exitNow);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean exitNow = getIntent().getBooleanExtra(EXTRA_EXIT_NOW, false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("当前设备存在风险，暂时无法获得奖励");
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button close = new Button(this);
        close.setText("我知道了");
        close.setOnClickListener(v -> {
            if (exitNow) {
                finishAffinity();
            } else {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
