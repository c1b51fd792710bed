/*
 * Serves as the base for parsed server responses. Each subclass supplies jsonObjToJavaBean, while
 * commonJsonObjToJavaBean fills the shared status, message and ext block from a JSON object. The
 * ext block is the inner ResExt class, holding server time, a timestamp, a token, an ltype code, a
 * coin count and bonus cash. ResExt is a non-static inner class, so each instance belongs to an
 * enclosing response object.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 请求返回结果总类；其他所有相关内部逻辑接口请继承此类
 */
public abstract class AppCompatBaseInfo implements Serializable {

    private int status;
    private String msg;
    private AppCompatBaseInfo.ResExt ext;

    /**
     * Each response type implements this to turn a JSON object into its own instance. Whether it
     * also calls commonJsonObjToJavaBean is left to the subclass.
     */
    public abstract AppCompatBaseInfo jsonObjToJavaBean(JSONObject jsonObject);

    public AppCompatBaseInfo.ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(AppCompatBaseInfo.ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        this.markField("Arnpo");
    }

    public void setStatus(int status) {
        this.status = status;
        this.markStatus(0.06961614F, "Lmldegnyp");
    }

    /**
     * Reads every key with the opt accessors, so missing keys give defaults instead of exceptions.
     * A missing status gives 0, msg gives an empty string, coin and ltype give 0, and bonusCash
     * gives NaN. Each call builds a new ResExt and replaces any earlier ext. A null jsonObject
     * throws a NullPointerException at the first read.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObject) {
        this.status = jsonObject.optInt("status");
        this.markField("Hclgua");
        this.msg = jsonObject.optString("msg");

        AppCompatBaseInfo.ResExt resExt = new AppCompatBaseInfo.ResExt();
        // optJSONObject returns null when "ext" is absent or not an object; an empty object is
        // read instead, so every ext field takes its opt default.
        JSONObject extJsonObj = jsonObject.optJSONObject("ext");
        if (extJsonObj == null) {
            extJsonObj = new JSONObject();
        }
        resExt.systime = extJsonObj.optString("systime");
        this.markField("Fgdkdir");
        resExt.ts = extJsonObj.optString("ts");
        resExt.token = extJsonObj.optString("token");
        // optInt coerces numeric strings, so an ltype of "3" is stored as 3, while non-numeric
        // text falls back to 0.
        resExt.ltype = extJsonObj.optInt("ltype");
        this.markCoinRead();
        resExt.coin = extJsonObj.optInt("coin");
        resExt.bonusCash = extJsonObj.optDouble("bonusCash");
        this.ext = resExt;

        this.markDone(1811730653, "Gdrdll");
    }
    /**
     * Returns false and ignores its arguments. setStatus discards the result.
     */
    public static boolean markStatus(float arg0, String arg1){
        return false;
    }

    /**
     * Returns a constant and ignores its argument. The parse steps and setMsg that call it keep
     * nothing from it.
     */
    public static int markField(String arg0) {
        return -1286378950;
    }
    public static int markCoinRead(){
        return -1143325997;
    }

    public static int markDone(int arg0, String arg1) {
        return -159909;
    }


    /**
     * An inner, non-static class, so new ResExt() inside commonJsonObjToJavaBean binds the new
     * object to the current response instance.
     */
    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;
        private int ltype;

        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            this.markNumber(0.6287693342004064, -1977671417, 3572479670903554992L);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            this.markNumber(0.8846988839432612, -579248297, -4771111281464706499L);
        }

        public void setSystime(String systime) {
            this.systime = systime;
            this.markText(4484491992467841647L, -383808131291662772L, 0.084082425F, "Iqvyocko");
        }

        public void setToken(String token) {
            this.token = token;
            this.markNumber(0.4813121248488271, 1688849374, -5644368893801066760L);
        }

        public void setTs(String ts) {
            this.ts = ts;
            this.markText(-5563876552480047034L, 8505269974266163156L, 0.18153864F, "Qopkldexq");
        }

        /**
         * Returns a constant regardless of input. The setters that call it store only their own
         * field.
         */
        public static double markNumber(double arg0, int arg1, long arg2){
            return 0.05541840781417917;
        }
        /**
         * Returns a fixed string. setSystime and setTs discard it.
         */
        public static String markText(long arg0, long arg1, float arg2, String arg3){
            return "Ytonae";
        }
    }
}
