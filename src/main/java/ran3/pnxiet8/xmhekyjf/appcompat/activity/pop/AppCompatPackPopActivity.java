package ran3.pnxiet8.xmhekyjf.appcompat.activity.pop;

import android.os.Bundle;

import ads.host.app.R;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPopAdWindowActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPackPopModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;

/**
 * The packet pop window (pop type 2): shows an {@link AppCompatPackPopModel} ("ext_popwindow_model")
 * as title, three text lines and one button, with the feed ad of adCode. The button is disabled
 * while topButtonInfo.able is 0. Its fields are carried into the pop-window model, so loading,
 * close countdown and results work as in {@link AppCompatPopAdWindowActivity}.
 */
public class AppCompatPackPopActivity extends AppCompatPopAdWindowActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object extra = getIntent().getSerializableExtra("ext_popwindow_model");
        if (extra instanceof AppCompatPackPopModel) {
            getIntent().putExtra("ext_popwindow_model", toPopWindowModel((AppCompatPackPopModel) extra));
        }
        super.onCreate(savedInstanceState);
        if (extra instanceof AppCompatPackPopModel) {
            AppCompatPackPopModel pack = (AppCompatPackPopModel) extra;
            setText(R.id.qfq_pop_reward_tv, pack.text1);
            if (pack.topButtonInfo != null && pack.topButtonInfo.able == 0) {
                findViewById(R.id.qfq_pop_top_btn).setEnabled(false);
                findViewById(R.id.qfq_pop_top_btn).setAlpha(0.5f);
            }
        }
    }

    /** Copies the packet fields onto a pop-window model: text2 and text3 form the description. */
    public static AppCompatPopWindowModel toPopWindowModel(AppCompatPackPopModel pack) {
        AppCompatPopWindowModel m = new AppCompatPopWindowModel();
        m.title = pack.title;
        m.desc = pack.text2 == null ? pack.text3 : pack.text3 == null ? pack.text2 : pack.text2 + "\n" + pack.text3;
        m.adCode = pack.adCode;
        m.fromUrl = pack.fromUrl;
        if (pack.topButtonInfo != null) {
            m.topButtonInfo = new AppCompatPopWindowModel.TopButtonInfo();
            m.topButtonInfo.text = pack.topButtonInfo.text;
            m.topButtonInfo.data = pack.topButtonInfo.data;
            m.topButtonInfo.isVideo = pack.topButtonInfo.isVideo;
        }
        if (pack.closeButton != null) {
            m.closeButton = new AppCompatPopWindowModel.CloseButton();
            m.closeButton.data = pack.closeButton.data;
            m.closeButton.visible = pack.closeButton.visible;
            m.closeButton.time = pack.closeButton.time;
        }
        return m;
    }
}
