package ran3.pnxiet8.xmhekyjf.appcompat.model.req;

import org.json.JSONObject;

import ad.sdk.api.base.core.NetworkClient;
import ad.select.RequestSigner;

/**
 * A request with nothing of its own: only the signed common parameters.
 */
public class AppCompatReqOnlyCommon {

    /**
     * The signed common parameters as a URL query string without the leading "?".
     */
    public String toParamString() {
        JSONObject json = new JSONObject();
        RequestSigner.buildRequestParams(json);
        return NetworkClient.toQueryString(json);
    }
}
