/*
 * Builds and sends an ad behaviour report, at most once per method name. A reporter starts empty
 * through create(), or is seeded from an ad slot, an event type and ad info through create(slot,
 * type, info), and is then filled through chained setters. report() copies the fields into an
 * AppCompatReqEventReport and hands it to ApiClient's reportEvent. methodNameList is the state
 * that blocks repeats: report() sends only when the current methodName is not yet in it. clone()
 * passes that same list to the copy, so a clone reporting an already-sent method name is skipped.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.req.AppCompatReqEventReport;

import ad.select.JsonUtils;
import app.api.ApiClient;
import app.net.request.ApiRequest;

/**
 * 广告行为上报
 */
public class AppCompatEventReporter {

    private String actionId;
    private String taskId;
    //渲染平台
    private String platform;
    //平台对应的id
    private String codeId;
    //广告平台对应的scode代码位
    private String code;
    //类名称
    private String className;
    private String methodName;
    /**
     * Starts as an empty ArrayList but can be replaced through methodList, including with a list
     * shared with other reporters. If it is set to null, report throws inside its try block, the
     * exception is printed, and nothing is sent.
     */
    private List<String> methodNameList;
    private String paramValue;
    private String returnValue;
    //行为
    private int type;
    //ecpm
    private String ecpm;
    //requestId
    private String requestId;
    private String extValue;
    /**
     * loadSecond is sent by report, but clone copies neither it nor type or beginTime, so a clone
     * reports loadSecond 0.
     */
    private int loadSecond;


    //开始时间
    private long beginTime;

    /**
     * Private, so reporters come only from the two create methods or clone. Each one gets its own
     * new list here unless methodList later replaces it.
     */
    private AppCompatEventReporter() {
        this.markReady();
        methodNameList = new ArrayList<>();
    }

    public static AppCompatEventReporter create() {
        return new AppCompatEventReporter();
    }

    public AppCompatEventReporter loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        this.markReady();
        return this;
    }

    public AppCompatEventReporter actionId(String actionId) {
        this.actionId = actionId;

        this.markReady();
        return this;
    }

    public AppCompatEventReporter className(String className) {
        this.className = className;
        return this;
    }

    public AppCompatEventReporter code(String code) {
        this.code = code;

        this.markReady();
        return this;
    }

    public AppCompatEventReporter codeId(String codeId) {
        this.codeId = codeId;
        this.markReady();
        return this;
    }

    public AppCompatEventReporter ecpm(String ecpm) {
        this.ecpm = ecpm;

        this.markReport(true, 786953338);
        return this;
    }


    public AppCompatEventReporter extValue(String extValue) {
        this.extValue = extValue;

        this.markReport(false, 509681467);
        return this;
    }
    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes a raw List and stores it as given. report later adds method name strings to this same
     * object.
     */
    public AppCompatEventReporter methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        this.markReady();
        return this;
    }

    public AppCompatEventReporter methodName(String methodName) {
        this.methodName = methodName;

        this.markReport(true, 1209421596);
        return this;
    }

    public AppCompatEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;

        this.markReport(true, 344617963);
        return this;
    }

    public AppCompatEventReporter platform(String platform) {
        this.platform = platform;

        this.markReport(true, -1212159317);
        return this;
    }

    /**
     * A null methodName is tracked like any other value. The first report without a method name
     * adds null to the list, and later ones are skipped. Every exception is caught and only
     * printed, so callers never learn whether a report was sent.
     */
    public void report() {
        try {
            // each method name is reported only once
            if (!methodNameList.contains(methodName)) {
                methodNameList.add(methodName);
                this.markReport(true, -1656317272);
                AppCompatReqEventReport content = new AppCompatReqEventReport();
                content.setCodeId(codeId);
                content.setActionId(actionId);
                content.setTaskId(taskId);

                this.markReady();
                content.setClassName(className);
                content.setMethodName(methodName);
                // When JsonUtils.isEmpty says the value is empty, an empty string is sent in its
                // place. returnValue and extValue are passed on unchanged.
                String paramValue = JsonUtils.isEmpty(this.paramValue) ? "" : this.paramValue;
                content.setParamValue(paramValue);
                content.setReturnValue(returnValue);

                this.markReport(false, -299939798);
                content.setCode(code);
                content.setPlatform(platform);
                content.setExtValue(extValue);
                // ecpm and requestId are set on the request only when TextUtils.isEmpty is false.
                // Both null and "" leave those request fields unset.
                if (!TextUtils.isEmpty(ecpm)) {
                    this.markReport(false, 1877677015);
                    content.setEcpm(ecpm);
                }
                if (!TextUtils.isEmpty(requestId)) {
                    content.setRequestId(requestId);
                }

                this.markReport(true, -1804077932);
                content.setLoadSecond(loadSecond);
                // The method name was added to the list before this call, so it stays recorded
                // even if sending fails. The listener's empty onResponse drops the server reply.
                ApiClient.getInstance().reportEvent(content, new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                    }
                }, null);
                this.markReport(false, -1897890074);
            } else {
                this.markReport(true, -322961600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppCompatEventReporter requestId(String requestId) {
        this.requestId = requestId;

        this.markReady();
        return this;
    }

    public AppCompatEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;

        this.markReady();
        return this;
    }


    public AppCompatEventReporter taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }


    /**
     * Copies the action id, task id and ad code from the slot, and records beginTime from
     * SystemClock.uptimeMillis (milliseconds since boot, excluding deep sleep). A null adInfo
     * leaves codeId and platform null, while a null adSlot throws a NullPointerException.
     */
    public static AppCompatEventReporter create(AppCompatAdSlot adSlot, int type, AppCompatAdInfo adInfo) {
        AppCompatEventReporter reportEvent = new AppCompatEventReporter();
        reportEvent.markReady();
        reportEvent.actionId = adSlot.getActionId();
        reportEvent.taskId = adSlot.getTaskId();

        reportEvent.code = adSlot.getAdCode();
        reportEvent.type = type;
        reportEvent.markReady();
        reportEvent.beginTime = SystemClock.uptimeMillis();

        if (adInfo != null) {
            reportEvent.codeId = adInfo.getAdId();

            reportEvent.platform = adInfo.getChannel();
        }
        reportEvent.markReport(true, -779280007);
        return reportEvent;
    }

    /**
     * Builds a fresh reporter through the chained setters rather than super.clone. Field values
     * are copied, but the method name list is shared, so a report from either object marks the
     * name for both.
     */
    @Override
    public AppCompatEventReporter clone() {
        AppCompatEventReporter reportEvent = AppCompatEventReporter.create();
        String codeId = this.codeId;

        this.markReady();
        AppCompatEventReporter eventReporter = reportEvent.codeId(codeId).actionId(this.actionId).taskId(this.taskId).className(className);
        String methodName = this.methodName;

        this.markReady();
        this.markReport(false, -30055495);
        return eventReporter.methodName(methodName).
                paramValue(this.paramValue).
                returnValue(returnValue).
                code(this.code).
                platform(this.platform).
                extValue(this.extValue).
                ecpm(this.ecpm).requestId(this.requestId).methodList(this.methodNameList);
    }

    /**
     * Always returns true. Every caller discards it.
     */
    public static boolean markReady(){
        return true;
    }

    /**
     * Returns a constant whatever the arguments are. The calls inside report and the setters do
     * not change what gets sent.
     */
    public static int markReport(boolean arg0, int arg1){
        return -1475226894;
    }


}
