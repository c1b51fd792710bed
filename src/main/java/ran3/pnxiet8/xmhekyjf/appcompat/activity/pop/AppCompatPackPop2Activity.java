package ran3.pnxiet8.xmhekyjf.appcompat.activity.pop;

/**
 * The second packet pop window (pop type 3): same model and behaviour as {@link AppCompatPackPopActivity}.
 */
public class AppCompatPackPop2Activity extends AppCompatPackPopActivity {
}
