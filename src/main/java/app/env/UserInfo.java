/*
 * Holds user profile fields that Gson fills from the JSON keys named in the annotations.
 */
package app.env;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * True only when the wechat value is exactly 1; a missing key leaves 0, which gives false.
     */
    public boolean isWechatBound() {
        return 1 == wechatStatus;

    }

    @SerializedName("isNewMember")
    public boolean isNewMember;
    @SerializedName("icon")
    public String icon;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("wechat")
    public int wechatStatus;
    @SerializedName("shareCode")
    public String shareCode;
}
