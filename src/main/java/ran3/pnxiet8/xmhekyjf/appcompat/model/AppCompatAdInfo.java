/*
 * Holds one ad's id, channel and render type together with optional module, module name and
 * description, as a serializable value object. The constructor sets the first three values. The
 * other three stay null until their setters run.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;

public class AppCompatAdInfo implements Serializable {

    //广告id
    private String adId;

    //广告渠道
    private String channel;

    //渲染类型
    private int renderType;

    //广告模块
    private String adModule;

    //广告模块名
    private String adModuleName;

    //广告描述
    private String desc;

    /**
     * The markAccess call runs before the assignments but reads and writes no field, so the order
     * here does not affect the result.
     */
    public AppCompatAdInfo(String adId, String channel, int renderType) {
        this.markAccess(false, 0.5755187713971782, 0.2582444F, 0.3472467589263425);
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        this.markChange(0.75528413F);
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        this.markAccess(false, 0.5500852814421283, 0.9910458F, 0.7662723842080729);
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        this.markAccess(true, 0.8900228525609324, 0.87906224F, 0.09288911573210634);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        this.markAccess(true, 0.9695233625909845, 0.4047808F, 0.5997711208380543);
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        this.markChange(0.37954783F);
    }

    /**
     * Ignores its argument and always returns true. setAdId and setRenderType discard the result,
     * so the call leaves every field unchanged.
     */
    public static boolean markChange(float arg0) {
        return true;
    }

    /**
     * Returns the same constant whatever the arguments are. The constructor and setters ignore it,
     * so these calls have no effect on the stored ad data.
     */
    public static double markAccess(boolean arg0, double arg1, float arg2, double arg3) {
        return 0.5277113708583003;
    }



}
