/*
 * A Serializable popup description with top-level texts, reward, ad and task fields, plus six
 * optional nested parts: top button, close button, top close button, extra button, bottom button
 * and bounce-ad info. jsonToObject fills it from a JSONObject. Top-level keys are copied only when
 * present, so missing keys keep earlier values. Each nested part is rebuilt from scratch when its
 * key holds a JSON object. BottomButtonInfo and BounceAdInfo are inner classes, so each of their
 * instances holds a reference to the enclosing model.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

import java.io.Serializable;

public class AppCompatPopWindowModel implements Serializable {
    public String iconUrl;//弹窗Icon

    public String title;//标题
    public String desc;//内容描述
    public String rewardUnit;

    public String coinDesc;

    public String actionId;

    /**
     * Integer flag taken from JSON with optInt; 0 when absent or not numeric.
     */
    public int hasReward;//是否附带奖励
    /**
     * Held as a string, unlike the integer hasReward, and copied with optString.
     */
    public String rewardCount;
    public int noCache;//是否设置非缓存
    /**
     * Set to 0 by the constructor and overwritten only when the JSON has the key.
     */
    public int noIntercept;

    public String channel;
    public String fromUrl;

    public String adCode;//广告code

    public int adType;//广告类型

    public String taskId;


    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;

    /**
     * Static nested classes can be created and serialized on their own.
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;//倍数
        public String data;
        public String text;
        public int isVideo;
    }

    public static class TopCloseButton implements Serializable {
        public int time;

        public String data;
    }

    public static class CloseButton implements Serializable {
        public String data;
        public int visible;
        public int time;
    }

    public static class ExtraButton implements Serializable {
        public String data;
        public String text;
    }

    /**
     * Non-static, so an instance can only be created through a model instance, as jsonToObject
     * does. Serializing it also serializes that enclosing model.
     */
    public class BounceAdInfo implements Serializable{

        public int noCode;

        public int delay;
    }

    /**
     * Also non-static, with the same link to its enclosing model as BounceAdInfo.
     */
    public class BottomButtonInfo implements Serializable{
        public String data;
        public String text;

        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }


    public AppCompatPopWindowModel() {
        noIntercept = 0;
    }
    /**
     * Needs a non-null obj. Unlike the pack popup model, this one also reads fromUrl. Reading each
     * key with optInt or optString means a wrongly typed value gives 0 or a string form instead of
     * throwing.
     */
    public void jsonToObject(org.json.JSONObject obj) {
        if (obj.has("iconUrl"))
            this.iconUrl = obj.optString("iconUrl");

        if (obj.has("noIntercept"))
            this.noIntercept = obj.optInt("noIntercept");
        if (obj.has("fromUrl"))
            this.fromUrl = obj.optString("fromUrl");

        if (obj.has("title"))
            this.title = obj.optString("title");

        if (obj.has("hasReward"))
            this.hasReward = obj.optInt("hasReward");
        if (obj.has("desc"))
            this.desc = obj.optString("desc");
        if (obj.has("rewardUnit"))
            this.rewardUnit = obj.optString("rewardUnit");

        if (obj.has("rewardCount"))
            this.rewardCount = obj.optString("rewardCount");
        if (obj.has("adCode"))
            this.adCode = obj.optString("adCode");

        if (obj.has("channel"))
            this.channel = obj.optString("channel");
        if (obj.has("taskId"))
            this.taskId = obj.optString("taskId");

        if (obj.has("actionId"))
            this.actionId = obj.optString("actionId");

        if (obj.has("adType"))
            this.adType = obj.optInt("adType");

        if (obj.has("coinDesc"))
            this.coinDesc = obj.optString("coinDesc");

        if (obj.has("noCache"))
            this.noCache = obj.optInt("noCache");

        // A fresh TopButtonInfo is made only when the value is a JSON object; otherwise the
        // previous one stays. Inner keys absent from the new object are 0 or null.
        if (obj.has("topButtonInfo")) {
            org.json.JSONObject topButtonInfo = obj.optJSONObject("topButtonInfo");
            if (topButtonInfo != null) {
                this.topButtonInfo = new TopButtonInfo();
                // Read as an int; a missing key leaves it 0 in the new instance.
                if (topButtonInfo.has("multipleCount"))
                    this.topButtonInfo.multipleCount = topButtonInfo.optInt("multipleCount");


                if (topButtonInfo.has("text"))
                    this.topButtonInfo.text = topButtonInfo.optString("text");

                if (topButtonInfo.has("data"))
                    this.topButtonInfo.data = topButtonInfo.optString("data");

                if (topButtonInfo.has("isVideo"))
                    this.topButtonInfo.isVideo = topButtonInfo.optInt("isVideo");
            }
        }


        // Same rule as topButtonInfo. For example, {"visible":1} gives visible 1, time 0 and data
        // null.
        if (obj.has("closeButton")) {
            org.json.JSONObject closeButton = obj.optJSONObject("closeButton");
            if (closeButton != null) {
                this.closeButton = new CloseButton();

                if (closeButton.has("visible"))
                    this.closeButton.visible = closeButton.optInt("visible");

                if (closeButton.has("time"))
                    this.closeButton.time = closeButton.optInt("time");

                if (closeButton.has("data"))
                    this.closeButton.data = closeButton.optString("data");
            }
        }


        // Replaced only by a JSON object. The new instance keeps just time and data.
        if (obj.has("topCloseButton")) {
            org.json.JSONObject topCloseButton = obj.optJSONObject("topCloseButton");
            if (topCloseButton != null) {
                this.topCloseButton = new TopCloseButton();

                if (topCloseButton.has("time"))
                    this.topCloseButton.time = topCloseButton.optInt("time");

                if (topCloseButton.has("data"))
                    this.topCloseButton.data = topCloseButton.optString("data");
            }
        }

        // Holds only data and text; other keys in the object are ignored.
        if (obj.has("extraButton")) {
            org.json.JSONObject extraButton = obj.optJSONObject("extraButton");
            if (extraButton != null) {
                this.extraButton = new ExtraButton();

                if (extraButton.has("data"))
                    this.extraButton.data = extraButton.optString("data");

                if (extraButton.has("text"))
                    this.extraButton.text = extraButton.optString("text");
            }
        }

        // The object is built through the enclosing model, so it refers back to this instance.
        // hasTimer and time are copied as plain ints, with no unit conversion here.
        if (obj.has("bottomButtonInfo")) {
            org.json.JSONObject bottomButtonInfo = obj.optJSONObject("bottomButtonInfo");
            if (bottomButtonInfo != null) {
                this.bottomButtonInfo = new BottomButtonInfo();

                if (bottomButtonInfo.has("text"))
                    this.bottomButtonInfo.text = bottomButtonInfo.optString("text");

                if (bottomButtonInfo.has("data"))
                    this.bottomButtonInfo.data = bottomButtonInfo.optString("data");

                if (bottomButtonInfo.has("hasTimer"))
                    this.bottomButtonInfo.hasTimer = bottomButtonInfo.optInt("hasTimer");

                if (bottomButtonInfo.has("time"))
                    this.bottomButtonInfo.time = bottomButtonInfo.optInt("time");

                if (bottomButtonInfo.has("text1"))
                    this.bottomButtonInfo.text1 = bottomButtonInfo.optString("text1");

                if (bottomButtonInfo.has("text2"))
                    this.bottomButtonInfo.text2 = bottomButtonInfo.optString("text2");
            }
        }

        // Replaced only by a JSON object. For example, {"delay":5} gives noCode 0 and delay 5.
        if (obj.has("bounceAdInfo")) {
            org.json.JSONObject bounceAdInfo = obj.optJSONObject("bounceAdInfo");
            if (bounceAdInfo != null) {
                this.bounceAdInfo = new BounceAdInfo();

                if (bounceAdInfo.has("noCode"))
                    this.bounceAdInfo.noCode = bounceAdInfo.optInt("noCode");

                if (bounceAdInfo.has("delay"))
                    this.bounceAdInfo.delay = bounceAdInfo.optInt("delay");
            }
        }
    }
}
