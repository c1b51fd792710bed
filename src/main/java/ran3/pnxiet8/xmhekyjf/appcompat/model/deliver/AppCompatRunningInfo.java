package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

/** A page's question whether an app has run: the package, since when, the option and the JS callback. */
public class AppCompatRunningInfo {
    public String pkgName;
    public int timestamp;
    public String opt;
    public String callback;
}
