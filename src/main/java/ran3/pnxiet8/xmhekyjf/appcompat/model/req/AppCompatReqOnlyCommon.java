package ran3.pnxiet8.xmhekyjf.appcompat.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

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
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = json.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key).append('=').append(URLEncoder.encode(json.optString(key), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
