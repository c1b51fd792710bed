package ran3.pnxiet8.xmhekyjf.appcompat.model.req;

import org.json.JSONException;
import org.json.JSONObject;

import ad.select.RequestSigner;

/**
 * Body of the ad-config request: the device's OAID, when known, plus the signed common parameters.
 */
public class AppCompatReqInfo {

    private String oaid;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("oaid", oaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestSigner.buildRequestParams(json);
        return json;
    }
}
