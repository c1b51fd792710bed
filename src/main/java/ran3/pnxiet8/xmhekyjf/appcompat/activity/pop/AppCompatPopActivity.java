package ran3.pnxiet8.xmhekyjf.appcompat.activity.pop;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatPopAdWindowActivity;

/**
 * The pop dialog a page opens itself (AdJsBridge.openExpPopDialog): the pop-up ad window with the
 * same "ext_popwindow_model" extra and button results.
 */
public class AppCompatPopActivity extends AppCompatPopAdWindowActivity {
}
