package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.os.Bundle;

import ads.host.app.R;

/**
 * The red-packet pop window (pop type 1): the same window and model as
 * {@link AppCompatPopAdWindowActivity}, on a red card.
 */
public class AppCompatPopRedWindowActivity extends AppCompatPopAdWindowActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model != null) {
            findViewById(R.id.qfq_pop_card_ll).setBackgroundResource(R.drawable.bg_radius_10dp_f03838);
            findViewById(R.id.qfq_pop_top_btn).setBackgroundColor(0xFFFFD54F);
        }
    }
}
