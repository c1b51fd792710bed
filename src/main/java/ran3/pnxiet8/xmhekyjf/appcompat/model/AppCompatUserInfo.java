/*
 * Holds a user's id, coin balance, registration time and new-member flag as a serializable bean
 * with plain getters and setters. Setters that call the static helpers keep only the assigned
 * value, because each helper returns a fixed result without touching fields.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;
import java.util.Date;

public class AppCompatUserInfo implements Serializable {

    private String id;
    private int coin;
    /**
     * Date is mutable and stored by reference, so a caller that changes its Date after
     * setRegistTime changes this object too.
     */
    private Date registTime;
    private boolean isNewMember;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        // No bound is enforced on coin; negative values are stored, and userInfoStamp's result is
        // discarded.
        userInfoStamp(false, 0.15529822892581646d, 0.0015066266f);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        userInfoStamp(false, 0.34254617016234157d, 0.5879182f);
    }

    public Date getRegistTime() {
        return registTime;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        userInfoFlag(true, 0.6945872f, -637346631, true);
    }

    /**
     * Returns false for every argument, and setNewMember ignores the result.
     */
    public static boolean userInfoFlag(boolean z10, float f10, int i10, boolean z11) {
        return false;
    }

    public static float userInfoScore(float f10, long j10) {
        return 0.13844073f;
    }

    public static long userInfoStamp(boolean z10, double d10, float f10) {
        return -7990027050471434953L;
    }

    public static String userInfoTag(float f10, boolean z10, int i10) {
        return "Xosfplr";
    }
}
