package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Content of the two-line dialog shown before a pulled video, filled from JSON by jsonToObject;
 * Serializable so it can travel in an Intent. adConfig always exists.
 */
public class AppCompatPullVideoDialog2Model implements Serializable {

    public AppCompatPullVideoDialogModel.AdConfig adConfig = new AppCompatPullVideoDialogModel.AdConfig();
    public String text1;
    public String text2;
    public AppCompatPullVideoDialogModel.AccountInfo accountInfo;

    public void jsonToObject(JSONObject obj) {
        JSONObject config = obj.optJSONObject("adConfig");
        if (config != null) {
            adConfig.jsonToObject(config);
        }
        text1 = obj.optString("text1");
        text2 = obj.optString("text2");
        JSONObject account = obj.optJSONObject("accountInfo");
        if (account != null) {
            accountInfo = new AppCompatPullVideoDialogModel.AccountInfo();
            accountInfo.accountDesc = account.optString("accountDesc");
        }
    }
}
