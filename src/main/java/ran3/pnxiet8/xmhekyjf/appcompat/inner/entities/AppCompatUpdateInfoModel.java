/*
 * Holds one update entry's five values as filled by AppCompatAppUpdateInfo.jsonObjToJavaBean: two
 * ints (must, ignore) and three strings (version, content, apk). It is Serializable so it can be
 * serialized inside AppCompatAppUpdateInfo, which is Serializable and keeps it in a non-transient
 * field.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.inner.entities;

import java.io.Serializable;

public class AppCompatUpdateInfoModel implements Serializable {
    /**
     * Both ints are 0 on a fresh instance and also when the parsed JSON lacks the key, so 0 cannot
     * tell "absent" from an explicit 0.
     */
    private int must;
    /**
     * The strings are null until set, but the parser stores "" for a missing key, so both null and
     * empty can occur.
     */
    private String version;
    private String content;
    private String apk;
    private int ignore;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores the value as given, with no check for null or empty.
     */
    public void setApk(String apk) {
        this.apk = apk;
        placeholderLabel(false, 0.233847768473204, true, "Nuutc");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
        placeholderTag(0.41394998537127525, 2074789415817256786L, false, "Ckxuhtsqr");
    }

    public static void idleHook(float input) {
    }

    public static String placeholderKey(long values, boolean data, boolean flags) {
        return "Gwbsjum";
    }

    public static String placeholderLabel(boolean bytes, double input, boolean flags, String items) {
        return "Swtjjwxho";
    }

    public static String placeholderTag(double data, long bytes, boolean user, String values) {
        return "Sbrxuv";
    }

    public static String placeholderName() {
        return "Vmypaa";
    }
}
