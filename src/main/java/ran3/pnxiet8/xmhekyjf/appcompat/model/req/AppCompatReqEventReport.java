package ran3.pnxiet8.xmhekyjf.appcompat.model.req;

import org.json.JSONException;
import org.json.JSONObject;

import ad.select.RequestSigner;

/**
 * Body of an ad event report (which ad, which call, its result and timing) with the signed common
 * parameters. Unset fields are left out.
 */
public class AppCompatReqEventReport {

    private String codeId;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    private String ecpm;
    private String requestId;
    private int loadSecond;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
    }

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("codeId", codeId);
            json.put("actionId", actionId);
            json.put("taskId", taskId);
            json.put("className", className);
            json.put("methodName", methodName);
            json.put("paramValue", paramValue);
            json.put("returnValue", returnValue);
            json.put("code", code);
            json.put("platform", platform);
            json.put("extValue", extValue);
            json.put("ecpm", ecpm);
            json.put("requestId", requestId);
            json.put("loadSecond", loadSecond);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestSigner.buildRequestParams(json);
        return json;
    }
}
