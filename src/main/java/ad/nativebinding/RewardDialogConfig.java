/*
 * Mutable settings for a reward dialog, filled through chained setters that return this and turned
 * into a JSON string by toString. The title, adCode, noCache and close-button keys are always
 * built. Mode 0 or 1 adds the reward, task and ad fields plus optional extra and bottom buttons,
 * while any other mode adds only the non-empty text1 to text3. A top multiplier button is added
 * when its text is set or its count is positive.
 */
package ad.nativebinding;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class RewardDialogConfig {

    /**
     * Written only when mode is neither 0 nor 1, and each one only when non-empty.
     */
    public String text1, text2, text3;
    public int mode;  /*0、1 显示奖励信息(1 时可带底部按钮)，其他值显示 text1~text3 */
    public String rewardCount;//奖励数
    public String rewardUnit;  //奖励单位 如果为空，就是"金币"
    public boolean topClose;//关闭按钮是否在上面
    public int multipleCount;  //加倍按钮加倍数(输出时加1)
    public String multipleText;//加倍按钮文案
    public String multipleData;//加倍按钮操作数据
    public boolean visible;//关闭按钮是否可见
    public int time;//关闭按钮显示时间
    /**
     * An empty or null closeButtonData or bottomButtonData is written as "inherit", and an empty
     * bottomButtonText becomes 关闭.
     */
    public String closeButtonData, bottomButtonText, bottomButtonData, extraButtonText, extraButtonData;
    /**
     * Apart from title, which falls back to 恭喜获得 when null, these strings are written only in
     * modes 0 and 1.
     */
    public String title, description, noIntercept, channel, taskId, actionId, coinDesc, iconUrl;
    public int adType;
    public String adCode;
    /**
     * The bottom button block needs both bottomButtonEnabled true and mode 1. No setter here
     * changes bottomButtonEnabled, so callers set the field directly.
     */
    public boolean noCache, bottomButtonEnabled = false;
    //加倍按钮的 isVideo 字段
    public boolean isVideo;

    /**
     * Copied into the multiplier button only when mode is neither 0 nor 1.
     */
    public int able;

    /**
     * Any value above 0 sets hasTimer to 1, and 0 or a negative value sets it to 0. The raw value
     * is still written as time.
     */
    public int bottomButtonTime = 3;

    /**
     * All other fields keep Java defaults, such as mode 0, null strings and false flags. A fresh
     * config therefore serializes in reward mode with close button visible 0 and time 3.
     */
    public RewardDialogConfig() {
        marker();
        this.multipleData = "click-double";
        this.time = 3;
        scramble(-408582567);
    }

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * RewardDialogConfig().setTitle(t).setRewardCountValue(50).
     */
    public RewardDialogConfig setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        scramble(807274537);
        return this;
    }

    @Override
    public String toString() {
        JSONObject resultJson = new JSONObject();
        // A JSONException from any put lands in the catch, which returns the object as built up to
        // that point.
        try {
            resultJson.put("title", title == null ? "恭喜获得" : this.title);
            resultJson.put("adCode", this.adCode);
            scramble(-27070730);
            resultJson.put("noCache", noCache ? 1 : 0);
            // Modes 0 and 1 share the reward layout. For example, mode 2 takes the else branch and
            // writes only text fields.
            if (mode == 0
                    || mode == 1) {
                // hasReward is 1 for any non-empty rewardCount, e.g. "50" gives 1 while null or ""
                // gives 0.
                resultJson.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                // JSONObject.put with a null value removes the key, so unset fields such as desc
                // or channel are simply absent from the output.
                resultJson.put("desc", description);
                marker();
                resultJson.put("rewardCount", rewardCount);
                resultJson.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                resultJson.put("noIntercept", noIntercept);
                resultJson.put("channel", channel);
                resultJson.put("taskId", taskId);
                scramble(-2060993743);
                resultJson.put("actionId", actionId);
                resultJson.put("adType", adType);
                resultJson.put("coinDesc", coinDesc);
                resultJson.put("iconUrl", iconUrl);
                marker();
                // Written when either the text or the data is non-empty, and the null half is then
                // left out by put.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    scramble(1248638753);
                    resultJson.put("extraButton", extraButton);
                }
                //底部按钮信息 仅 mode 为 1 时展示
                if (mode == 1) {
                    // Mode 1 alone is not enough, because without bottomButtonEnabled no
                    // bottomButtonInfo key is written.
                    if (bottomButtonEnabled) {
                        marker();
                        JSONObject bottomButton = new JSONObject();
                        bottomButton.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                        bottomButton.put("hasTimer", bottomButtonTime > 0 ? 1 : 0);
                        bottomButton.put("time", bottomButtonTime);
                        marker();
                        bottomButton.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                        resultJson.put("bottomButtonInfo", bottomButton);
                    }
                }
            } else {
                marker();
                if (!TextUtils.isEmpty(text1)) {
                    resultJson.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    resultJson.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    resultJson.put("text3", text3);
                }
            }
            marker();

            //加倍按钮信息
            if (!TextUtils.isEmpty(multipleText) || multipleCount > 0) {
                JSONObject multipleButton = new JSONObject();
                multipleButton.put("multipleCount", multipleCount + 1);
                multipleButton.put("text", TextUtils.isEmpty(multipleText) ? "奖励翻倍" : multipleText);
                multipleButton.put("data", multipleData);
                marker();
                //mode 不为 0、1 时才带 able
                if (mode != 0 && mode != 1) {
                    multipleButton.put("able", able);
                }
                multipleButton.put("isVideo", isVideo ? 1 : 0);
                scramble(-1249575323);
                resultJson.put("topButtonInfo", multipleButton);
            }
            //关闭按钮信息
            JSONObject closeButton = new JSONObject();
            scramble(-1929127922);
            closeButton.put("visible", visible ? 1 : 0);
            closeButton.put("time", time);
            closeButton.put("data", !TextUtils.isEmpty(closeButtonData) ? closeButtonData : "inherit");
            // topClose only chooses the key name, and the same visible, time and data object goes
            // under topCloseButton or closeButton.
            resultJson.put(topClose ? "topCloseButton" : "closeButton", closeButton);
        } catch (Exception e) {
            Log.e("iws", e.getMessage());
            return resultJson.toString();
        }
        marker();
        return resultJson.toString();
    }

    public RewardDialogConfig setTitle(String title) {
        this.title = title;
        marker();
        return this;
    }

    public RewardDialogConfig setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    /**
     * mode has no setter, so callers assign the public field directly.
     */
    public int getMode() {
        return mode;
    }

    public RewardDialogConfig setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public RewardDialogConfig setCloseButtonData(String s) {
        this.closeButtonData = s;
        return this;
    }

    public RewardDialogConfig setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    /**
     * Stores the decimal string, so a value of 0 becomes "0", which is non-empty and still yields
     * hasReward 1 in modes 0 and 1.
     */
    public RewardDialogConfig setRewardCountValue(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        scramble(-1397024895);
        return this;
    }

    public RewardDialogConfig setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        marker();
        return this;
    }

    /**
     * Written to the close button as 1 or 0.
     */
    public RewardDialogConfig setVisible(boolean visible) {
        this.visible = visible;
        marker();
        return this;
    }

    /**
     * Sets only the close button timer. bottomButtonTime is separate and keeps its default of 3.
     */
    public RewardDialogConfig setTime(int time) {
        this.time = time;
        scramble(243154986);
        return this;
    }

    public RewardDialogConfig setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        marker();
        return this;
    }

    public RewardDialogConfig setMultipleText(String multipleText) {
        this.multipleText = multipleText;
        return this;
    }

    /**
     * Replaces the "click-double" default set by the constructor. A null value makes put drop the
     * multiplier button's data key.
     */
    public RewardDialogConfig setMultipleData(String multipleData) {
        this.multipleData = multipleData;
        marker();
        return this;
    }

    public RewardDialogConfig setTopClose(boolean topClose) {
        this.topClose = topClose;
        scramble(1294478125);
        return this;
    }

    //只返回固定值，没有其他作用
    public static int marker() {
        return 1359990810;
    }

    //只返回固定值，没有其他作用
    public static int scramble(int value) {
        return -1231938266;
    }
}
