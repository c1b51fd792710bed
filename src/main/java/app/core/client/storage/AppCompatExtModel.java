/*
 * Holds account-level extras such as token, uid, cash and coin balance behind getters and setters.
 * Most setters call a static notify method after the write, but neither notify method touches any
 * field. So each setter's only effect is its own field write. No setter checks its input, so nulls
 * and negative amounts are stored as given.
 */
package app.core.client.storage;

public class AppCompatExtModel {

    private String token;
    private int ltype;
    private String uid;
    private double cash;
    private String systime;
    private long today;
    private String sc;
    private int coin;
    private String ts;


    public double getCash() {
        return cash;
    }
    public int getCoin() {
        return coin;
    }
    public int getLtype() {
        return ltype;
    }
    public String getSc() {
        return sc;
    }

    public String getSystime() {
        return systime;
    }
    public long getToday() {
        return today;
    }
    public String getToken() {
        return token;
    }
    public String getTs() {
        return ts;
    }
    public String getUid() {
        return uid;
    }


    public void setCash(double cash) {
        this.cash = cash;
        notifyStateChanged(-90420206, 0.5106907279148651D, true, 1819218161670654742L);
    }
    public void setCoin(int coin) {
        this.coin = coin;
        notifyCoinChanged(1520225003);
    }
    public void setLtype(int ltype) {
        this.ltype = ltype;
        notifyStateChanged(-1138194036, 0.6161027343368807D, true, -8984895233432008755L);
    }
    public void setSc(String sc) {
        this.sc = sc;
        notifyStateChanged(-1300062889, 0.7536542513210184D, false, 2277340558753590198L);
    }

    public void setSystime(String systime) {
        this.systime = systime;
        notifyCoinChanged(-873834119);
    }
    public void setToday(long today) {
        this.today = today;
    }
    public void setToken(String token) {
        this.token = token;
        notifyCoinChanged(-1375695969);
    }
    public void setTs(String ts) {
        this.ts = ts;
        notifyCoinChanged(-150801812);
    }
    public void setUid(String uid) {
        this.uid = uid;
        notifyCoinChanged(1518867345);
    }

    /**
     * The body is empty, so calls from setCoin, setSystime, setToken, setTs and setUid change no
     * state and the int passed in is never read.
     */
    public static void notifyCoinChanged(int intValue) {

    }

    /**
     * Returns the same constant whatever its arguments, and every setter that calls it drops the
     * result.
     */
    public static int notifyStateChanged(int intValue, double doubleValue, boolean flag, long longValue) {
        return -547575399;
    }

    public static double doubleFromFloatLongBoolean(float floatValue, long longValue, boolean flag) {
        return 0.8765394413533937D;
    }

}
