package ran3.pnxiet8.xmhekyjf.appcompat.model.req;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tracking event: its name and its properties. The sender adds and signs the common
 * parameters.
 */
public class AppCompatReqSensorsReport {

    private String eventName;
    private JSONObject sensorData;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", eventName);
            json.put("sensorData", sensorData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
