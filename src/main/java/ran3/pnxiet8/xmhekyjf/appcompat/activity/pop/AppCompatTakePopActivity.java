package ran3.pnxiet8.xmhekyjf.appcompat.activity.pop;

/**
 * The take-reward pop window (pop types 4 and 5): same packet model and behaviour as {@link AppCompatPackPopActivity}.
 */
public class AppCompatTakePopActivity extends AppCompatPackPopActivity {
}
