/*
 * Carries the app's remote configuration as one bean: top-level strings, arrays and lists sit
 * beside nested groups such as Download, LockScreen, PowerWarn, Desktop, TimingEject,
 * MasterControl, SplashOption and RiskIndicator. Values enter through setters and leave through
 * the matching getters, and no method here derives one field from another. Several setters call a
 * static helper after the assignment, but each helper only returns a fixed value or does nothing,
 * so the stored state is just what was passed and the order of setter calls does not matter. Unset
 * fields keep Java defaults: null, 0 or false.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds the remote app template as one serializable bean. Download, BottomNavigationList,
 * LockScreen, PowerWarn, Desktop, TimingEject and MasterControl are inner classes that
 * implement Serializable, so each is serialized together with its enclosing template.
 * SplashOption and RiskIndicator are static nested classes that also implement Serializable.
 */
public class AppCompatTemplate implements Serializable {

    /**
     * Null until setDownload runs; Download is an inner class, so an instance has to be created
     * from an existing template, as template.new Download().
     */
    private Download download;

    /**
     * Two navigation configs of the same type are kept side by side; nothing here picks between
     * this one and verifyBottomNavigationList, so the caller decides which applies.
     */
    private BottomNavigationList bottomNavigationList;
    private BottomNavigationList verifyBottomNavigationList;
    /**
     * Held as a String rather than a boolean; nothing in this class parses or checks it, so any
     * text, including null, is kept as is.
     */
    private String requirePrivacyAgreement;
    /**
     * Per-channel navigation configs, stored by reference, so later changes to the caller's list
     * show through getChannelNavigationList.
     */
    private List<BottomNavigationList> channelNavigationList;

    /**
     * This key and the app IDs below are plain strings with no format or length check; each stays
     * null until its setter is called.
     */
    private String umengAppkey;
    private String umengMessageSecret;

    private String xiQuAppID;

    private String weChatAppID;

    /**
     * Null until set; SplashOption is static nested, so it can be built without a template.
     */
    private SplashOption splashOption;

    /**
     * The array is stored by reference without copying, and neither its length nor the meaning of
     * its slots is checked here.
     */
    private int[] liveStateInterval;

    /**
     * This and the following group fields stay null until their setters run, so readers must check
     * for null.
     */
    private PowerWarn powerWarn;

    private RiskIndicator riskIndicator;

    private Desktop desktop;

    /**
     * Plain string with no parsing or validation in this class.
     */
    private String ksDownloadGuide;

    private MasterControl masterControl;


    /**
     * 充电提示是否显示
     */
    private String isChargeWarn;
    /**
     * 流量提示是否显示
     */
    private String isWifiWarn;
    /**
     * 锁屏
     */
    private LockScreen lockScreen;

    /**
     * 定时弹出
     */
    private TimingEject timingEject;


    /**
     * Static nested, so unlike the inner groups it holds no reference to an enclosing template and
     * can be created and serialized on its own.
     */
    public static class SplashOption implements Serializable {
        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            // clampSplashPosition returns the same constant for every input and its result is
            // dropped, so splashPosition1 keeps exactly the passed value, e.g. -5 stays -5.
            clampSplashPosition(154262286);
        }

        /**
         * Ignores i10 and returns one fixed int on each call.
         */
        public static int clampSplashPosition(int i10) {
            return 1215361731;
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            // splashKey returns a fixed string for any input and the result is discarded, so this
            // setter is a plain assignment.
            splashKey(true, "Dejvu", 0.09241468958750265d);
        }

        /**
         * Empty body; calling it changes nothing.
         */
        public static void clearSplashState(String str, boolean z10, long j10) {
        }

        public static String splashKey(boolean z10, String provided, double d10) {
            return "Txoqfph";
        }
    }

    /**
     * Inner class, so each instance keeps a reference to the template it was created from.
     */
    public class LockScreen implements Serializable {
        private boolean onoff;
        /**
         * interval and ejectCount are raw ints; this class sets no unit and no minimum, so 0 or
         * negative values are stored.
         */
        private int interval;
        private int ejectCount;
        /**
         * Read through isAutoAdOn and setAutoAdOn, so under JavaBeans naming the property is
         * autoAdOn, not isAutoAdOn.
         */
        private boolean isAutoAdOn;

        private boolean isAutoPullApp;
        /**
         * No range is enforced on videoRatio; a value like 1.5 is kept.
         */
        private double videoRatio;

        /**
         * This helper and the two below return fixed values whatever their arguments and read or
         * write no field.
         */
        public static int lockSlotIndex(int base, long seed, double ratio, int cap) {
            return -1712593889;
        }

        public static double lockVideoScale(int base, int cap) {
            return 0.6624403079373131d;
        }

        public static long lockScreenRevision() {
            return -4412901494779606765L;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            // lockVideoScale's result is discarded, so videoRatio is stored unscaled and
            // unchecked.
            lockVideoScale(1261073534, -1811841331);
        }

        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        public void setAutoAdOn(boolean autoAdOn) {
            isAutoAdOn = autoAdOn;
            lockScreenRevision();
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
            lockScreenRevision();
        }

        /**
         * Uses get rather than is for a boolean, unlike Download and Desktop, so callers must use
         * getOnoff on this group.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            // lockScreenRevision's return value is dropped, so ejectCount is stored unchanged.
            lockScreenRevision();
        }
    }

    /**
     * Inner class for the download guide; autoTime, ejectCount and interval are raw ints with no
     * unit or range enforced here.
     */
    public class Download implements Serializable {
        private boolean onoff;
        private int autoTime;
        /**
         * GuideInfo entries, stored by reference; null, empty lists and duplicate entries are all
         * accepted.
         */
        private List<GuideInfo> list;
        private int ejectCount;
        private int interval;

        public static String downloadSignature(double d10, String str, float f10) {
            return "Uhggjuxh";
        }

        public static double downloadRate(String str) {
            return 0.1273096944735137d;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            // downloadRate returns a fixed double that is discarded, so the switch value is stored
            // as passed.
            downloadRate("Xglsdoo");
        }

        public int getAutoTime() {
            return autoTime;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            // downloadSignature is given constant arguments, not autoTime, so the call cannot
            // affect what is stored; the other setters here follow the same pattern.
            downloadSignature(0.9381609251801929d, "Uvvfsu", 0.6226827f);
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
            downloadSignature(0.8346378258449895d, "Uupxfof", 0.91730094f);
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            downloadSignature(0.8302001273738905d, "Peftlvy", 0.88497144f);
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            downloadSignature(0.799482827732976d, "Crmjv", 0.32497054f);
        }
    }

    /**
     * Inner class for one guide entry, a package name plus a URL, neither validated by its setter.
     */
    public class GuideInfo implements Serializable {
        private String packageName;
        private String url;

        /**
         * Always returns true, so any check built on it accepts every input.
         */
        public static boolean verifyPackage(String str, boolean z10, boolean z11, String str2) {
            return true;
        }

        public static float guideDelay(int i10, boolean z10, long j10, boolean z11) {
            return 0.042315006f;
        }

        /**
         * Returns the same long whatever its arguments are.
         */
        public static long guideTimestamp(double d10, boolean z10, double d11, float f10) {
            return -1409113973148102836L;
        }

        public static String buildGuideKey(int i10, String str, double d10, boolean z10) {
            return "Ehwvokva";
        }

        /**
         * Always returns false, whatever f10 is.
         */
        public static boolean isGuideExpired(float f10) {
            return false;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            // verifyPackage is called with fixed arguments rather than packageName and its result
            // is dropped, so any package name, including null, is stored.
            verifyPackage("Qndeujaw", true, true, "Oeiftrcv");
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Inner class for one navigation layout: channel names, two default tab indices and a list of
     * item maps whose keys are not fixed by this code.
     */
    public class BottomNavigationList implements Serializable {
        private List<String> channel;
        /**
         * defaultIndex and defaultIndexV2 are independent and neither is checked against the size
         * of list, so index 5 with a three-item list is stored as is.
         */
        private int defaultIndex;
        private int defaultIndexV2;
        private List<Map<String, Object>> list;

        /**
         * Returns true for every argument, so it never rejects an index.
         */
        public static boolean validateIndex(long j10) {
            return true;
        }

        public static String navigationLabel(long j10) {
            return "Yltqbo";
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setList(List<Map<String, Object>> list) {
            // validateIndex receives a constant, not the list, so a null or empty list is
            // accepted.
            this.list = list;
            validateIndex(4503524484313333330L);
        }

        public List<String> getChannel() {
            return channel;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
            validateIndex(-2127063646156627456L);
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            validateIndex(2152959652842592754L);
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            validateIndex(-4841294726008976603L);
        }
    }

    /**
     * Static nested, so an instance carries no reference to an enclosing template.
     */
    public static class RiskIndicator implements Serializable {
        /**
         * 风控CTR
         */
        private int ctr;
        /**
         * These counters and thresholds are plain ints; no method here relates ctr to
         * ctrDisplayCount or ecpm to ecpmCount.
         */
        private int ctrDisplayCount;
        private int displayCount;
        private int ecpm;
        private int ecpmCount;
        private int ecpmDuration;
        private int multiAdCount;
        private int multiClickCount;
        /**
         * 马上退出风控
         */
        private boolean showExitNow;

        /**
         * Returns one fixed double for any input; the setters that call it drop the result, so no
         * ratio is computed or kept.
         */
        public static double recalcRatio(float f10) {
            return 0.42776713969629165d;
        }

        /**
         * Returns a fixed float whatever z10 is.
         */
        public static float resolveFlag(boolean z10) {
            return 0.33130074f;
        }

        public int getCtr() {
            return ctr;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
            recalcRatio(0.045797408f);
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            recalcRatio(0.4052649f);
        }

        public int getEcpm() {
            return ecpm;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            recalcRatio(0.16255206f);
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
            recalcRatio(0.3713696f);
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
        }
    }

    /**
     * Inner class; fallCount and fallCoefficient are raw ints and nothing here ties one to the
     * other.
     */
    public class PowerWarn implements Serializable {
        private boolean onoff;
        private double videoRatio;
        private int fallCount;
        private boolean autoPlay;
        private int fallCoefficient;

        /**
         * Returns true for every argument; setVideoRatio ignores it, so values like 1.5 or -0.2
         * are kept.
         */
        public static boolean powerWarnEnabled(double d10, float f10, String str) {
            return true;
        }

        /**
         * Returns the same int on each call; the setters that call it drop the result.
         */
        public static int powerRevision() {
            return 786756852;
        }

        public int getFallCount() {
            return fallCount;
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
            powerRevision();
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            powerRevision();
        }

        /**
         * Boolean getters here use the get prefix, so callers see getAutoPlay and getOnoff rather
         * than is-style accessors.
         */
        public boolean getAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            powerRevision();
        }

        public boolean getOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            powerRevision();
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            powerWarnEnabled(0.6643979576330407d, 0.29655856f, "Kykvcqjro");
        }
    }

    /**
     * Inner class; ejectInterval and ejectCount are raw ints with no unit or range enforced.
     */
    public class Desktop implements Serializable {
        private boolean onoff;
        private int ejectInterval;
        private int ejectCount;
        private boolean autoPlay;

        /**
         * Returns the same long whatever its arguments are.
         */
        public static long desktopTimestamp(double d10, long j10, boolean z10) {
            return -1561557812535433661L;
        }

        /**
         * This helper and logDesktopEject have empty bodies, so the calls in the setters leave
         * only the assignment's effect.
         */
        public static void applyDesktopMode(int i10, boolean z10) {
        }

        public static void logDesktopEject(float f10, boolean z10, long j10, float f11) {
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            logDesktopEject(0.16147971f, false, -507100339913590670L, 0.24491322f);
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            logDesktopEject(0.08850664f, false, -3708208586486322291L, 0.67280793f);
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }
    }

    /**
     * Inner class; isOffOpen and isSplash are separate flags, and no rule here ties them to onoff.
     */
    public class TimingEject implements Serializable {
        private boolean onoff;
        /**
         * Exposed as isOffOpen and setOffOpen, so under JavaBeans naming the property is offOpen.
         */
        private boolean isOffOpen;
        private boolean isSplash;
        private int ejectInterval;
        private double videoRatio;
        private boolean autoPlay;
        private int ejectCount;

        /**
         * The five static helpers return fixed values regardless of input; the setters call
         * timingRevision, timingKey or timingLabel only to discard the result.
         */
        public static double timingRatio(String str, String str2, double d10, float f10) {
            return 0.5573396525089972d;
        }

        public static String timingKey(double d10) {
            return "Yiawvbqan";
        }

        public static int timingRevision(int i10) {
            return -160052335;
        }

        public static String timingLabel() {
            return "Ckpmrhtcx";
        }

        public static double timingWeight(double d10, boolean z10, long j10) {
            return 0.9910332214575853d;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            timingRevision(99656836);
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            timingKey(0.914409091079995d);
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        /**
         * Reads the same onoff field as isOnoff, so both accessors always agree.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public void setOffOpen(boolean offOpen) {
            isOffOpen = offOpen;
            timingLabel();
        }

        public boolean isSplash() {
            return isSplash;
        }

        public void setSplash(boolean splash) {
            isSplash = splash;
            timingLabel();
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            timingRevision(1521663127);
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            timingRevision(-682760376);
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            timingRevision(-2022531890);
        }
    }

    /**
     * Inner class; installActiveMin and freezeExAdMin are ints whose unit is not defined in this
     * class.
     */
    public class MasterControl implements Serializable {
        private int installActiveMin;
        private int freezeExAdMin;
        private boolean isManualAdOpen;

        public static float masterScale(int i10, double d10) {
            return 0.30414718f;
        }

        /**
         * Returns the same long for any input, so the setters that call it keep the stored value
         * untouched.
         */
        public static long masterDelay(double d10) {
            return 5564870516176066555L;
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            masterDelay(0.48074100729387403d);
        }

        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            masterDelay(0.703743860276295d);
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public void setManualAdOpen(boolean isManualAdOpen) {
            this.isManualAdOpen = isManualAdOpen;
            masterScale(-982783959, 0.3954373006800368d);
        }
    }

    public Download getDownload() {
        return download;
    }

    public void setDownload(Download download) {
        this.download = download;
        // markChanged's result is ignored; passing null is allowed and simply clears the group.
        markChanged(true, 0.284046f, 0.7248426f);
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        // No helper runs here; otherwise it behaves like setVerifyBottomNavigationList.
        this.bottomNavigationList = bottomNavigationList;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        markChanged(true, 0.2802543f, 0.4233969f);
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        markChanged(true, 0.7962051f, 0.051995516f);
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
        // touchRevision returns a constant and changes no field, so this setter is a plain
        // assignment; the list is kept by reference.
        touchRevision();
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        // The key is stored without trimming or format checks.
        markChanged(false, 0.9412486f, 0.30945033f);
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        touchRevision();
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        markChanged(false, 0.80504316f, 0.03606993f);
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        touchRevision();
    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    public void setSplashOption(SplashOption splashOption) {
        // SplashOption holds no outer reference, so the same instance can be placed in more than
        // one template.
        this.splashOption = splashOption;
    }

    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        // Stores the caller's array itself; mutating it afterwards changes what
        // getLiveStateInterval returns.
        this.liveStateInterval = liveStateInterval;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
        // recordUpdate returns a fixed long that is not kept, so the template holds no update
        // counter.
        recordUpdate(-206811986, false, 0.7655872925348585d);
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        touchRevision();
    }

    public String getKsDownloadGuide() {
        return ksDownloadGuide;
    }

    public void setKsDownloadGuide(String ksDownloadGuide) {
        this.ksDownloadGuide = ksDownloadGuide;
        recordUpdate(1660697254, true, 0.5800728948003987d);
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
    }

    /**
     * Returns the value last stored by the setter below or by direct field access.
     */
    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    // the passed value is stored as given
    public void setIsChargeWarn(String isChargeWarn) {
        this.isChargeWarn = isChargeWarn;
        // validateWarnFlag gets constant arguments and its true result is discarded, so no warn
        // string is ever rejected.
        validateWarnFlag(0.8915851678341353d, 1863189146, 0.09354877150506036d, "Hfhqfvncm");
    }

    /**
     * Same as getIsChargeWarn: the paired setter stores the value as given.
     */
    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    // the passed value is stored as given
    public void setIsWifiWarn(String isWifiWarn) {
        this.isWifiWarn = isWifiWarn;
        validateWarnFlag(0.3766851654432335d, -1266900754, 0.9497467265346431d, "Kujbyb");
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
        // Replacing lockScreen swaps the whole group; settings from the previous LockScreen are
        // not merged in.
        markChanged(true, 0.17954153f, 0.19995761f);
    }

    public TimingEject getTimingEject() {
        return timingEject;
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
        touchRevision();
    }

    /**
     * This helper and the three below ignore their arguments and return fixed values; none reads
     * or writes an instance field, so removing a call from a setter changes no stored state.
     */
    public static double markChanged(boolean z10, float f10, float f11) {
        return 0.22175578706697385d;
    }

    public static float touchRevision() {
        return 0.4341581f;
    }

    public static long recordUpdate(int i10, boolean z10, double d10) {
        return 9133936996617517167L;
    }

    /**
     * Returns true for every argument.
     */
    public static boolean validateWarnFlag(double d10, int i10, double d11, String str) {
        return true;
    }
}
