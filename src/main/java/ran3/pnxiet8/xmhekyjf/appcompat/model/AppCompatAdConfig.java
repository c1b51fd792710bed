/*
 * Holds an ad configuration as plain mutable beans. AppCompatAdConfig extends AppCompatBaseInfo
 * and wraps one AdConfigModel. That model holds lists of PlatformBean, PositionBean and
 * PriorityBean, a template, and two UnitedEnable objects. Every nested bean is an inner
 * (non-static) class, so each instance has to be created through an enclosing AppCompatAdConfig
 * and keeps a hidden reference to it. Data moves only through getters and setters. Each setter
 * assigns its field, and many also call a static helper whose result is not kept, so a getter
 * returns exactly the last value passed to its setter.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description:  广告返回参数 类
 */
public class AppCompatAdConfig extends AppCompatBaseInfo {


    /**
     * This is the only field of the outer class, and no setter is declared for it. getModel hands
     * back whatever reference it holds, which is null by default.
     */
    private AdConfigModel model;

    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Returns one fixed float on every call. None of input, factor, ratio or key is read, so the
     * result cannot vary with the arguments.
     */
    public static float scaleOf(double input, double factor, float ratio, String key) {
        return 0.19007564F;
    }

    /**
     * Returns the same string constant for every call. Its three parameters are never read.
     */
    public static String labelOf(String input, int seed, double ratio) {
        return "Nowdef";
    }

    /**
     * 广告返回参数
     */
    public class AdConfigModel {
        /**
         * Plain int that is stored and returned as given. The class defines no allowed values, so
         * any int is accepted, and 0 is the default until set.
         */
        private int off;//app是否合规

        private AppCompatTemplate template;//广告模板信息，设置广告页模板
        /**
         * The setters for this list and the next two store the caller's reference without copying.
         * Later changes to the passed list show through the getter, and a null argument stays
         * null.
         */
        private List<PlatformBean> platform;//广告平台信息
        private List<PositionBean> position;//广告位信息，这里是配置
        private List<PriorityBean> priority;//广告位信息
        private String channel;//渠道
        /**
         * Like adTurn, adPopConfirm and isForceWaterfall, this int starts at 0 and is never
         * range-checked before it is stored.
         */
        private int exAdTurn;//跳转失败是否显示该平台
        /**
         * Stored by reference, so entries the caller adds or removes after setDimension are
         * visible through getDimension.
         */
        private Map<String, String> dimension;//广告自研维度
        private String platform_str;//运营平台格式
        private int day;//最少激活天数
        private String ab_test_groups;// ab测试

        private int adTurn;//广告轮询
        private int adPopConfirm;//是否弹窗二次确认

        private int turn;//广告轮询时长
        private int isForceWaterfall;//是否强制瀑布流
        private String aid;//广告配置版本号
        private String activity_platform;//按照广告配置(下发到渠道)进行聚合
        /**
         * Declared long, so values beyond the int limit of 2,147,483,647 fit without overflow.
         */
        private long register_time;//注册时间戳
        private int appId;//app中心应用对应的表id
        private String csite;//市场归因
        /**
         * Shares its name with an int field in PositionBean, but here it holds a whole
         * UnitedEnable object with per-format enable values.
         */
        private UnitedEnable csj_unEnable;//穿山甲联合配置之聚合
        private UnitedEnable top_unEnable;//头条三方联合配置

        public int getOff() {
            return off;
        }

        /**
         * The field is assigned before mapFlag runs. mapFlag's constant result is dropped, so
         * getOff returns exactly the last argument.
         */
        public void setOff(int off) {
            this.off = off;
            mapFlag("Biwyg", 0.25312281032548123, true);
        }

        /**
         * Returns the same int for any input, scale and flag. The setters here call it only for
         * that return value, which they ignore.
         */
        public static int mapFlag(String input, double scale, boolean flag) {
            return 1817232257;
        }

        public AppCompatTemplate getTemplate() {
            return template;
        }

        /**
         * The template is kept by reference, so changes made to that object after this call are
         * seen by later getTemplate readers.
         */
        public void setTemplate(AppCompatTemplate template) {
            this.template = template;
            buildKeyHash(0.5321736246955945, -2419566345872834667L, true);
        }

        /**
         * Returns a fixed int whatever scale, base or flag are passed. The long literals supplied
         * by the setters therefore change nothing.
         */
        public static int buildKeyHash(double scale, long base, boolean flag) {
            return -1970087514;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        /**
         * Unlike setPosition and setPriority, this setter makes no helper call. The stored state
         * is the same plain reference assignment.
         */
        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
            buildKeyHash(0.6439808842363821, -1766616150225167896L, true);
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            buildKeyHash(0.7982997311104186, 4298546958727702404L, false);
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            buildKeyHash(0.3508807636244171, 782335745283806679L, false);
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            mapFlag("Qccflkt", 0.9280751388298488, false);
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        /**
         * The map is kept exactly as passed, with no copy and no null check.
         */
        public void setDimension(Map<String, String> dimenson) {
            this.dimension = dimenson;
            buildKeyHash(0.99224495269203, 2939545420133944903L, true);
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            buildKeyHash(0.3379370904660288, 566492563144749900L, true);
        }

        public int getDay() {
            return day;
        }

        /**
         * Accepts any int, including zero or negative values. Nothing compares it with
         * register_time or any other field.
         */
        public void setDay(int day) {
            this.day = day;
            buildKeyHash(0.904916910169775, 2988457834988946793L, true);
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            buildKeyHash(0.38661176514411966, 8118942790188350565L, false);
        }

        public int getTurn() {
            return turn;
        }

        /**
         * The int is stored and returned unchanged. No unit or minimum is enforced here.
         */
        public void setTurn(int turn) {
            this.turn = turn;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
            buildKeyHash(0.9299494460550055, -3734383439978074443L, true);
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            mapFlag("Dqjep", 0.3193244557501237, false);
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            mapFlag("Cmyrmxkak", 0.10967224263243891, true);
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            mapFlag("Moolkidgc", 0.6824021731950604, true);
        }

        public long getRegister_time() {
            return register_time;
        }

        /**
         * The long is stored as given. No conversion between time units happens on the way in or
         * out.
         */
        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            mapFlag("Syeslljq", 0.712080826541571, false);
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            mapFlag("Auucxp", 0.29288459112764675, false);
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
            buildKeyHash(0.8026740745236245, -751652577823006779L, true);
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        /**
         * Only the reference is stored. If callers pass the same UnitedEnable to several models,
         * they all share and see one object.
         */
        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            mapFlag("Rbmqlaka", 0.8993542829637311, false);
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        /**
         * Same plain reference assignment as setCsj_unEnable, without the extra helper call.
         */
        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
        }
    }

    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject json) {
            return null;
        }

    /**
     * 广告平台参数类
     */
    public class PlatformBean {
        /**
         * The string fields from here through channel are stored unchanged, and getters return
         * null for any that were never set.
         */
        private String id;
        private String splash;
        private String feed;
        private String banner;
        private String interaction;
        private String fullscreen;
        private String reward;
        private String appKey;
        private String channel;
        /**
         * The six render-type ints default to 0 and are not checked against any set of values.
         * Nothing ties each one to its matching format string, so callers must keep the two
         * consistent.
         */
        private int bannerRenderType;
        private int splashRenderType;
        private int interactionRenderType;
        private int feedRenderType;
        private int rewardRenderType;
        private int fullscreenRenderType;

        public String getId() {
            return id;
        }

        /**
         * checkConfig returns true for any arguments and its result is discarded, so the id is
         * stored with no check.
         */
        public void setId(String id) {
            this.id = id;
            checkConfig("Oolelckih", "Eewjfjrei", "Lamasfrph", 0.10301972138941462);
        }

        /**
         * Always returns true. input, key, token and ratio are never read.
         */
        public static boolean checkConfig(String input, String key, String token, double ratio) {
            return true;
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            checkConfig("Ikrotu", "Dooljjtf", "Epgwtkf", 0.28516819790165493);
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
            // baseRate is called only for a value that is dropped. The feed string, null included,
            // is stored unchanged.
            baseRate();
        }

        /**
         * Returns a fixed double. It takes no arguments and reads no field.
         */
        public static double baseRate() {
            return 0.902436930310781;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            baseRate();
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            baseRate();
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            checkConfig("Knbfw", "Sjofyb", "Yokvw", 0.48527087724129936);
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * The key string is kept exactly as passed. No trimming or emptiness check happens before
         * it is stored.
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;
            baseRate();
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            checkConfig("Fwxcwcmuo", "Ijrnru", "Ooqwpw", 0.4920087512620638);
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            checkConfig("Tjkxyrr", "Bajxom", "Fhhptfd", 0.5959942985985284);
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            baseRate();
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            checkConfig("Hacti", "Xpdmanm", "Smbgvanc", 0.4240338332998844);
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            baseRate();
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            baseRate();
        }
    }

    /**
     * 设置广告的优先级
     */
    public class PriorityBean {
        /**
         * The int fields gdt through ow and the newPriority array are independent fields. Nothing
         * here keeps them in step with each other or with type.
         */
        private int type;//广告类型
        private int gdt;
        private int csj;
        private int to;
        private int ks;
        private int dk;
        private int official;
        private int ow;
        /**
         * Stored by reference. Writes to the caller's array after setNewPriority change what
         * getNewPriority returns.
         */
        private int[] newPriority;

        public int getType() {
            return type;
        }

        /**
         * isRatioValid always returns false, but that result is ignored, so the type is stored
         * regardless.
         */
        public void setType(int type) {
            this.type = type;
            isRatioValid(0.48451878084952416);
        }

        /**
         * Returns false for every input. No comparison is performed.
         */
        public static boolean isRatioValid(double input) {
            return false;
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            ratioOf(0.060867633209922944, false, -9065366853479744513L, 1591621623);
        }

        /**
         * Returns the same double whatever input, key, token or seed are given.
         */
        public static double ratioOf(double input, boolean key, long token, int seed) {
            return 0.6516586115065506;
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            logEvent("Gibuwcw", 975320844393345340L, 0.78628904F);
        }

        /**
         * The body returns at once. It records nothing and changes no state, so the calls from
         * setters have no effect beyond the call itself.
         */
        public static void logEvent(String input, long seed, float ratio) {
            return;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            logEvent("Vtswdrt", 5399325647903834279L, 0.24791455F);
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
            isValidIndex(-649557835);
        }

        /**
         * Returns false for any seed. The argument is not examined.
         */
        public static boolean isValidIndex(int seed) {
            return false;
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            weightedSum(0.39524154768410513, 0.9781001892109104, false);
        }

        /**
         * Returns a fixed double. input, factor and key do not take part in any sum.
         */
        public static double weightedSum(double input, double factor, boolean key) {
            return 0.2418422274427613;
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            logEvent("Bqxle", 7124175070154061652L, 0.088477075F);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            isRatioValid(0.3831845656884314);
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        /**
         * Pass a copy if the caller will keep modifying its array, because the reference itself is
         * stored.
         */
        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            weightedSum(0.9151405657385664, 0.6677856719750063, false);
        }
    }

    /**
     * 广告位实体类
     */
    public class PositionBean {
        /**
         * Each per-source code is a String stored unchanged. Getters return null for any source
         * whose setter was never called.
         */
        private String boardName;
        private String boardToken;
        private String code;
        private String gdt;
        private String csj;
        private String ks;
        private String dk;
        private String official;
        private String ow;
        private int cache;
        private String csj_un;
        private String top_un;
        /**
         * Kept by reference and null until setOriginalities is called.
         */
        private Originalities originalities;

        /**
         * This PriorityBean belongs to the position and is separate from the priority list on
         * AdConfigModel. Nothing in this class relates the two.
         */
        private PriorityBean priority2020;

        private int ksRenderType;
        private int owRenderType;
        private int csjRenderType;
        private int gdtRenderType;
        private int officialRenderType;
        /**
         * Plain ints here, unlike the UnitedEnable objects with the same names on AdConfigModel.
         * Both default to 0.
         */
        private int top_unEnable;
        private int csj_unEnable;
        private int type;//广告类型

        private String desc;

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            isDirty();
        }

        /**
         * Always returns false. It reads no field, even though several setters call it right after
         * assigning one.
         */
        public static boolean isDirty() {
            return false;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            computeDelay();
        }

        /**
         * Returns a fixed float. No delay is computed from any state.
         */
        public static float computeDelay() {
            return 0.5186238F;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
            hashCodeOf("Webjnkams");
        }

        /**
         * Returns one fixed int for any string and does not call String.hashCode, so equal and
         * different inputs get the same result.
         */
        public static int hashCodeOf(String input) {
            return -82918903;
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
            isDirty();
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            isDirty();
        }

        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            hashCodeOf("Khdvqdne");
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        /**
         * The PriorityBean reference is stored as given, so the caller and this position share one
         * mutable object.
         */
        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            computeDelay();
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            computeDelay();
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            isDirty();
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            hashCodeOf("Kviqwhw");
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
            computeDelay();
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
            computeDelay();
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            computeDelay();
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            computeDelay();
        }
    }

    public class Originalities {

        /**
         * Each source int is paired with a Style int that shares its name prefix. All fourteen
         * ints are independent and default to 0.
         */
        private int ks;
        private int ksStyle;
        private int ow;
        private int owStyle;
        private int csj;
        private int csjStyle;
        private int to;
        private int toStyle;
        private int gdt;
        private int gdtStyle;
        private int dk;
        private int dkStyle;
        private int official;
        private int officialStyle;

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
            formatKey(8095658447552614111L, 0.13641363F);
        }

        /**
         * Returns the same string for any seed and ratio. Nothing is formatted.
         */
        public static String formatKey(long seed, float ratio) {
            return "Xbxyj";
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            formatKey(-6144014065164249698L, 0.27103376F);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            formatKey(4579515737465232583L, 0.8971483F);
        }

        public int getOwStyle() {
            return owStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            resolveSource(true, 0.8168011617687536, false, "Oibvkxvx");
        }

        /**
         * Returns a fixed float. alpha, bias, key and seed are not read.
         */
        public static float resolveSource(boolean alpha, double bias, boolean key, String seed) {
            return 0.63368547F;
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            formatKey(-1796385359930929489L, 0.33614016F);
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            resolveSource(true, 0.8931938391374744, true, "Vccdiufcw");
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            resolveSource(false, 0.34173297743154907, false, "Aehuqxk");
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            formatKey(-7048519869789177250L, 0.4349413F);
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            formatKey(-6636922222555483862L, 0.8007801F);
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            formatKey(8909060802140525566L, 0.14000398F);
        }
    }

    public class UnitedEnable{
        /**
         * Six int enable values plus a splash code string. The ints start at 0 and are stored as
         * given, with no check that they hold only 0 or 1.
         */
        private int splashEnable;
        private int bannerEnable;
        private int rewardEnable;
        private int feedEnable;
        private int interactionEnable;
        private int fullscreenEnable;
        private String splashBottomCode;

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int enable) {
            this.splashEnable = enable;
            currentStamp();
        }

        /**
         * Returns a fixed long rather than reading the clock, so repeated calls give the same
         * value.
         */
        public static long currentStamp() {
            return 5450687748876236164L;
        }

        /**
         * Returns the same long whatever base, flag and key are.
         */
        public static long stampOf(long base, boolean flag, String key) {
            return 8493949291631592232L;
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int enable) {
            this.bannerEnable = enable;
            calcWeight(0.092335165F, -631469131, 0.6006481167111184);
        }

        /**
         * Returns a fixed float. No weighting of factor, seed or ratio happens.
         */
        public static float calcWeight(float factor, int seed, double ratio) {
            return 0.37673855F;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int enable) {
            this.rewardEnable = enable;
            priorityFactor(-763146386);
        }

        /**
         * Returns the same float for every seed.
         */
        public static float priorityFactor(int seed) {
            return 0.76552176F;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int enable) {
            this.feedEnable = enable;
        }


        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int enable) {
            this.interactionEnable = enable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int enable) {
            this.fullscreenEnable = enable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        /**
         * The code string is kept exactly as passed, null included.
         */
        public void setSplashBottomCode(String code) {
            this.splashBottomCode = code;
            calcWeight(0.85586F, 79656881, 0.221845324774547);
        }
    }

}
