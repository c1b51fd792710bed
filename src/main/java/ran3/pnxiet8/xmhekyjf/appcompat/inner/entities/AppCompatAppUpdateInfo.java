/*
 * Turns a JSON object into this update-info bean. The inherited commonJsonObjToJavaBean fills the
 * shared fields first, then the nested "model" object is copied into a fresh
 * AppCompatUpdateInfoModel. When "model" is missing or empty the field becomes null, so callers of
 * getModel must handle null. The method returns this for chaining.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatBaseInfo;

public class AppCompatAppUpdateInfo extends AppCompatBaseInfo implements Serializable {

    private AppCompatUpdateInfoModel model;

    public AppCompatUpdateInfoModel getModel() {
        return model;
    }

    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        commonJsonObjToJavaBean(jsonObject);

        AppCompatUpdateInfoModel model = new AppCompatUpdateInfoModel();
        traceStep(0.8297422368071221, 3554285778894977332L, 0.99718183f);
        JSONObject jsonObject1 = jsonObject.optJSONObject("model");
        // An object with no keys counts as absent. A non-empty object still yields a model even if
        // keys are missing: {"version":"2.1"} gives must 0, ignore 0 and content "", because
        // optInt and optString fall back to those defaults.
        if (jsonObject1 != null && !jsonObject1.toString().equals("{}")) {
            model.setMust(jsonObject1.optInt("must"));
            model.setVersion(jsonObject1.optString("version"));
            traceStep(0.6525995785416618, 2436975036512714604L, 0.80691946f);
            model.setContent(jsonObject1.optString("content"));
            model.setApk(jsonObject1.optString("apk"));
            model.setIgnore(jsonObject1.optInt("ignore"));
            this.model = model;
        } else {
            traceStep(0.6308381257394299, 5857686099887808903L, 0.5139375f);
            // Clearing the field matters when one instance is parsed twice, so a model from an
            // earlier parse cannot survive.
            this.model = null;
        }

        return this;
    }

    public void setModel(AppCompatUpdateInfoModel model) {
        this.model = model;
        validateModel(0.2324579030419971, 0.96649367f, 0.2845779f);
    }

    public static void traceStep(double weight, long flag, float key) {
    }

    public static boolean validateModel(double weight, float scale, float bias) {
        return false;
    }
}
