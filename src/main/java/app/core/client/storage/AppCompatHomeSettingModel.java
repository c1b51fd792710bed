/*
 * Holds home-screen and check-in settings: first-launch title, countdowns and reward, button and
 * video flags, the check-in coin list and counters, and a list of name/value notices. getCountdown
 * falls back to 8 when the stored value is zero or negative. npVideoType is read only through two
 * predicates, for the values 2 and 3. Many setters call notifyDisplayChanged or
 * notifyCountdownChanged after the write; both are static, touch no fields and return fixed
 * values, so a setter's effect is its field write. Lists are stored as the same object passed in,
 * not copied.
 */
package app.core.client.storage;

import java.util.List;

public class AppCompatHomeSettingModel {

    private String firstTitle;
    private int firstCountdown;
    private int countdown;
    private int firstReward;

    private boolean isDisplayRPBtn;
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    /**
     * isShowFullScreenVideo is true only for 2 and isNoVideo4NewCommer only for 3. Any other
     * value, including the default 0, makes both false.
     */
    private int npVideoType;

    private boolean ischeckin;
    /**
     * Stays null until set, and the getter hands back the same list object, so edits by callers
     * show up here.
     */
    private List<Integer> checkinCoinList;
    private int checkinCountdown;
    private boolean isautocheckin;
    private int checkinCloseAble;

    /**下一次可签到的天数*/
    private int checkinRemain;

    /**可签到的次数*/
    private int checkinTimes;
    /**连续签到天数*/
    private int checkinKeepDays;

    /**
     * Kept apart from ischeckin: each flag has its own accessors, and neither setter changes the
     * other flag.
     */
    private boolean checkinIsOpen;

    private int checkinFromGeneral;

    /**
     * Null until setNoticeList is called, and it holds the caller's list as passed, so later
     * changes to that list are seen here.
     */
    private List<QfqNoticeModel> noticeList;

    private int firstStatus;


    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public int getCountdown() {
        // A zero or negative value, including the default 0 of an unset field, reads as 8. For
        // example, stored 0 gives 8, stored -3 gives 8 and stored 5 gives 5.
        return countdown > 0 ? countdown : 8;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public boolean isShowFullScreenVideo(){
        return npVideoType == 2;
    }

    public boolean isNoVideo4NewCommer(){
        return npVideoType == 3;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }
    public boolean isIsautocheckin() {
        return isautocheckin;
    }


    /**
     * The parameter name differs from the field, so the bare assignment reaches the field without
     * this.
     */
    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
        notifyCountdownChanged(3788165158394748918L);
    }
    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        notifyDisplayChanged(0.8353485336639215D, 0.93304324F);
    }
    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        notifyDisplayChanged(0.030902167223459398D, 0.029649854F);
    }
    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        notifyCountdownChanged(-2910411092459054725L);
    }
    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        notifyDisplayChanged(0.9812344288293844D, 0.90291995F);
    }
    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
        notifyCountdownChanged(-7403924809278696643L);
    }
    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }
    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        notifyCountdownChanged(7244650931046776423L);
    }
    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        notifyCountdownChanged(784474512361419997L);
    }
    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        notifyCountdownChanged(-5402025919495303032L);
    }


    /**
     * Static and stateless: it ignores both arguments and always returns the same constant, which
     * every caller drops.
     */
    public static long notifyDisplayChanged(double doubleValue, float floatValue) {
        return -112156240877116182L;
    }

    /**
     * Always returns false whatever the argument, and callers ignore the result, so the setters'
     * behaviour does not depend on it.
     */
    public static boolean notifyCountdownChanged(long longValue) {
        return false;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        notifyDisplayChanged(0.0816691249228455D, 0.22875279F);
    }
    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        notifyDisplayChanged(0.5975106752962753D, 0.9340122F);
    }
    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        notifyCountdownChanged(7810454388652595769L);
    }
    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }
    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        notifyCountdownChanged(-7729002516416150384L);
    }
    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        notifyDisplayChanged(0.6723168391213923D, 0.13328707F);
    }
    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        notifyCountdownChanged(-4197005031836744201L);
    }


    /**
     * Name/value pair for one entry in noticeList. Its setters call static helpers that ignore the
     * passed strings and return fixed values, so only the field changes.
     */
    public static class QfqNoticeModel{

        private String name;
        private String value;

        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
            notifyNameChanged("Hjsrh");
        }
        public void setValue(String value) {
            this.value = value;
            notifyValueChanged("Ionvxkbu", "Hbnnki", true);
        }

        public static long notifyNameChanged(String text) {
            return 1145700320927506305L;
        }

        public static long notifyValueChanged(String text, String otherText, boolean flag) {
            return 1120412676448977561L;
        }

        /**
         * Ignores all four arguments and returns a fixed float.
         */
        public static float floatFromIntBooleanStringDouble(int intValue, boolean flag, String text, double doubleValue) {
            return 0.028479815F;
        }

    }

}
