/*
 * Carries a snapshot of device environment flags for accessibility, charging, hook, root,
 * simulator, USB debugging, VPN and Wi-Fi. It also holds a list of accessibility services, the OS
 * version, an opt string, an md5 string and Xposed details. Setters store values without
 * validation and getters return them as stored. Lists are held by reference, not copied. The
 * nested AccessibilityInfo describes one accessibility service by app name, package, service name,
 * description and enabled state.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.util.List;

public class AppCompatDeviceInfo {
    private boolean isAccessibility;
    private boolean isCharging;
    private boolean isHook;

    private boolean isRoot;

    private boolean isSimulator;
    private boolean isUsbDebug;
    private boolean isVpn;
    private boolean isWifi;
    /**
     * The getter returns the same list object that was passed to setAccessibilityServices. Later
     * changes a caller makes to that list are therefore visible here, and the field is null until
     * the setter runs.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private String opt;
    private String md5;

    /**
     * Stays 0 until setOsVersion is called, so 0 can mean either unset or an actual reported value
     * of 0.
     */
    private int osVersion;

    /**
     * Null until setXposedInfo runs. This list is independent of runInXposed, and neither setter
     * updates the other.
     */
    private List<String> xposedInfo;
    private boolean runInXposed;

    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    /**
     * The isAccessibility flag is kept separately from accessibilityServices. Setting one neither
     * fills nor checks the other.
     */
    public void setAccessibility(boolean isAccessibility) {
        this.isAccessibility = isAccessibility;
        this.markAccessibility();
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
    }

    public void setCharging(boolean isCharging) {
        this.isCharging = isCharging;
        this.markAccessibility();
    }

    public void setHook(boolean isHook) {
        this.isHook = isHook;
        this.markFlag(6693707401304609665L, false, -2182029268618638696L);
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        this.markDevice();
    }

    public void setOpt(String opt) {
        this.opt = opt;
        this.markFlag(7693327210170295527L, true, -4226849468982649466L);
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
        this.markDevice();
    }
    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
    }
    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        this.markDevice();
    }

    public void setUsbDebug(boolean isUsbDebug) {
        this.isUsbDebug = isUsbDebug;
        this.markDevice();
    }

    public void setVpn(boolean isVpn) {
        this.isVpn = isVpn;
    }

    public void setWifi(boolean isWifi) {
        this.isWifi = isWifi;
        this.markFlag(-8353997547638991908L, false, 6391022327000777464L);
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        this.markDevice();
    }

    /**
     * Returns a constant. The setters that call it discard the value, so only their own assignment
     * changes state.
     */
    public static long markDevice(){
        return -7864731228673406184L;
    }

    /**
     * Returns a constant whatever the arguments are. setHook, setOpt and setWifi ignore it.
     */
    public static float markFlag(long arg0, boolean arg1, long arg2){
        return 0.548495F;
    }

    /**
     * Returns a constant. setAccessibility and setCharging ignore it.
     */
    public static double markAccessibility(){
        return 0.6888695338297244;
    }

    /**
     * A static nested class, so instances can be created without an enclosing AppCompatDeviceInfo.
     * All fields start null or false.
     */
    public static class AccessibilityInfo {
        private boolean isEnabled;
        private String appName;
        private String packageName;
        private String serviceName;
        private String desc;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            this.markDesc(0.9873558726923604, true);
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            this.markService();
        }

        /**
         * Returns a fixed string and reads no field.
         */
        public static String markName(){
            return "Frfwulhqf";
        }

        public static float markNone(){
            return 0.60655653F;
        }
        /**
         * Returns a constant. setDesc discards it, so only the description is stored.
         */
        public static float markDesc(double arg0, boolean arg1){
            return 0.83547443F;
        }
        /**
         * Returns a constant. setServiceName discards it.
         */
        public static float markService(){
            return 0.58343154F;
        }
        public static double markExtra(float arg0, double arg1, long arg2, long arg3){
            return 0.2720910437231836;
        }
    }
}
