package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Content of the coin dialog shown before a pulled video, filled from JSON by jsonToObject;
 * Serializable so it can travel in an Intent. adConfig and textInfo always exist.
 */
public class AppCompatPullVideoDialogModel implements Serializable {

    public AdConfig adConfig = new AdConfig();
    public TextInfo textInfo = new TextInfo();
    public AccountInfo accountInfo;
    public Icon icon;

    /** The video shown after the dialog: its delay in seconds, ad type (4 reward, 5 full-screen) and code. */
    public static class AdConfig implements Serializable {
        public int time;
        public int adType;
        public String adCode;

        void jsonToObject(JSONObject obj) {
            time = obj.optInt("time");
            adType = obj.optInt("adType");
            adCode = obj.optString("adCode");
        }
    }

    /** The coin line: preDesc + number + unit. */
    public static class TextInfo implements Serializable {
        public String preDesc = "";
        public String number = "";
        public String unit = "";
    }

    public static class AccountInfo implements Serializable {
        public String accountDesc;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public void jsonToObject(JSONObject obj) {
        JSONObject config = obj.optJSONObject("adConfig");
        if (config != null) {
            adConfig.jsonToObject(config);
        }
        JSONObject text = obj.optJSONObject("textInfo");
        if (text != null) {
            textInfo.preDesc = text.optString("preDesc");
            textInfo.number = text.optString("number");
            textInfo.unit = text.optString("unit");
        }
        JSONObject account = obj.optJSONObject("accountInfo");
        if (account != null) {
            accountInfo = new AccountInfo();
            accountInfo.accountDesc = account.optString("accountDesc");
        }
        JSONObject iconObj = obj.optJSONObject("icon");
        if (iconObj != null) {
            icon = new Icon();
            icon.iconUrl = iconObj.optString("iconUrl");
        }
    }
}
