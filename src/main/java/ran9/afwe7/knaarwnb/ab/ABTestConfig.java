package ran9.afwe7.knaarwnb.ab;

/**
 * The A/B (pull-up) config the server sends, read with Gson. A new instance holds the defaults
 * used when the load fails: the splash comes back after 30 s in the background and tab clicks
 * show no interstitial.
 */
public class ABTestConfig {

    /** When the cached copy expires, in epoch milliseconds; added by JsonCache. */
    private long expiredAt;
    /** Seconds in the background after which the splash shows again. */
    private int splash2Time = 30;
    /** Every how many tab clicks an interstitial is shown; 0 for never. */
    private int tabClickInterval;

    public long getExpiredAt() {
        return expiredAt;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }
}
