package ad.select;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig.PlatformBean;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig.PositionBean;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig.PriorityBean;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig.UnitedEnable;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;

/**
 * 根据广告配置选择广告源
 */
public class AdConfigSelector {

    /**
     * 获取广告单元
     * @param code
     * @return
     */
    public static AppCompatAdInfo getCsjUnitInfo(String code, int loadType) {
        // Only load type 0, the feed type, can get a csj unit. It is returned for a position of
        // type 0 even if its csj unit flag is off.
        if (loadType != 0)
            return null;
        if (AdSdkManager.getInstance().getAdConfig() == null)
            return null;
        PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), code);
        if (positionBean != null && positionBean.getType() == 0) {//返回广告单元
            return buildUnitAdInfo(positionBean, "csj_un");
        }
        return null;

    }

    /**
     * 根据广告位置和类型，获取广告信息，通过广告位置优先获取platform，再获取广告配置（就是优先级表里的广告配置），最后获取全局默认广告平台
     * @param code
     * @param loadType
     * @return
     */
    public static AppCompatAdInfo loadAdInfo(String code, int loadType) {
        AppCompatAdInfo adInfo = null;
        //1. 先获取广告位
        if (AdSdkManager.getInstance().getAdConfig() == null)
            return null;
        PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), code);
        if (positionBean != null) {//如果能找到广告位信息，则判断是否有广告单元或开启广告单元的情况，如果有，则采用广告单元方式，否则采用常规通道方式
            // The top unit is tried before the csj unit, and a unit wins over the regular channel
            // path whenever its per-position enable flag is positive. isUnitEnabled always returns
            // true, so only those flags decide.
            if (isUnitEnabled(loadType, "top_un") && positionBean.getTop_unEnable() > 0) {//返回广告单元
                adInfo = buildUnitAdInfo(positionBean, "top_un");
            } else if (isUnitEnabled(loadType, "csj_un") && positionBean.getCsj_unEnable() > 0) {//返回广告单元
                adInfo = buildUnitAdInfo(positionBean, "csj_un");
            } else {//采用常规通道
                adInfo = resolvePositionAd(positionBean, loadType);
            }
        } else {//如果广告位里没有找到控制，则判断是否有全局广告单元控制
            //是否有全局顶部广告单元控制
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {//有广告单元控制
                if (isUnitEnabled(loadType, "top_un")) {
                    UnitedEnable unitedEnable = AdSdkManager.getInstance().getAdConfig().getTop_unEnable();
                    if (isTypeEnabled(loadType, unitedEnable)) {
                        adInfo = buildFallbackAdInfo(loadType, "top_un");
                    }
                }
            } else if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {//是否有全局csj广告单元控制
                if (isUnitEnabled(loadType, "csj_un")) {
                    UnitedEnable unitedEnable = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable();
                    if (isTypeEnabled(loadType, unitedEnable)) {
                        adInfo = buildFallbackAdInfo(loadType, "csj_un");
                    }
                }
            }
            //如果没有，则启动默认广告拉取规则获取广告信息
            if (adInfo == null) {
                adInfo = getDefaultAdInfo(loadType);
            }
        }
        return adInfo;
    }

    /**
     * 增加广告类型的视频播放次数
     * @param adType
     */
    public static void incrementVideoCount(int adType) {
        if (adType == 5 || adType == 4) {//只有激励视频和全屏视频计算播放次数
            String decodeTag = "video_count_" + adType;
            MMKV kv = MMKV.defaultMMKV();
            // getVideoCount returns -1 only for other ad types, which this branch excludes. A
            // missing key decodes as 0, so the first increment stores 1.
            int count = getVideoCount(adType);
            // The guard stops a negative count from being bumped. Such a value is stored back
            // unchanged.
            if (count >= 0)
                count++;
            kv.encode(decodeTag, count);
        }
    }

    /**
     * 获取广告类型的视频播放次数
     * @param adType
     * @return
     */
    public static int getVideoCount(int adType) {
        if (adType == 5 || adType == 4) {//只有激励视频和全屏视频计算播放次数
            String decodeTag = "video_count_" + adType;
            MMKV kv = MMKV.defaultMMKV();
            return kv.decodeInt(decodeTag);
        }
        return -1;
    }

    /**
     * Stores the platform last used for an ad code, beside the other counters, under
     * "platform_" + code (e.g. "platform_1001" = "ks").
     */
    public static void saveAdPlatform(String code, String channel) {
        if (DeviceUtils.isNullOrEmpty(code)) {
            return;
        }
        MMKV.defaultMMKV().encode("platform_" + code, channel);
    }

    /**
     * 生成广告单元信息
     * @param positionBean
     * @param un
     * @return
     */
    public static AppCompatAdInfo buildUnitAdInfo(PositionBean positionBean, String un) {
        //生成获取广告信息
        String code = null;
        if(DeviceUtils.isNullOrEmpty(un))
            return null;
        if (un.equals("top_un")) {
            code = positionBean.getTop_un();
        } else if (un.equals("csj_un")) {
            code = positionBean.getCsj_un();
        }
        //生成可用的广告信息
        AppCompatAdInfo adInfo = null;
        if (!DeviceUtils.isNullOrEmpty(code)) {
            // Unit infos always use render type 0.
            adInfo = new AppCompatAdInfo(code, un, 0);
            //补充策略信息
            if (!DeviceUtils.isNullOrEmpty(positionBean.getBoardName()))
                adInfo.setAdModuleName(positionBean.getBoardName());
            if (!DeviceUtils.isNullOrEmpty(positionBean.getBoardToken()))
                adInfo.setAdModule(positionBean.getBoardToken());
            if (!DeviceUtils.isNullOrEmpty(positionBean.getDesc()))
                adInfo.setDesc(positionBean.getDesc());
        }
        return adInfo;
    }

    /**
     * 判断广告类型是否可用
     * @param loadType
     * @param unitedEnable
     * @return
     */
    public static boolean isTypeEnabled(int loadType, UnitedEnable unitedEnable) {
        boolean isEnable = false;
        // A load type outside 0 to 5 is reported as disabled.
        switch (loadType) {
            case 0://信息
                isEnable = unitedEnable.getFeedEnable() > 0;
                break;
            case 1://开屏
                isEnable = unitedEnable.getSplashEnable() > 0;
                break;
            case 2://banner
                isEnable = unitedEnable.getBannerEnable() > 0;
                break;
            case 3://插屏
                isEnable = unitedEnable.getInteractionEnable() > 0;
                break;
            case 4://激励视频
                isEnable = unitedEnable.getRewardEnable() > 0;
                break;
            case 5://全屏视频
                isEnable = unitedEnable.getFullscreenEnable() > 0;
                break;
        }
        return isEnable;
    }

    /**
     * 生成兜底渠道信息
     * @param un
     * @return
     */
    public static AppCompatAdInfo buildFallbackAdInfo(int adSlotType, String un) {
        AppCompatAdInfo adInfo = null;
        //生成获取广告信息
        PlatformBean bean = null;
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {//遍历获取对应渠道
                // The first platform entry whose channel matches wins. Because the un names are
                // used as channel names, a unit fallback needs a platform entry named "top_un" or
                // "csj_un".
                if (item.getChannel().equals(un)) {
                    bean = item;
                    break;
                }
            }
        }
        if (bean != null) {
            String id = null;
            if (adSlotType == 4) {//激励
                if (!DeviceUtils.isNullOrEmpty(bean.getReward())) {
                    id = bean.getReward();
                }
            } else if (adSlotType == 0) {//信息流
                if (!DeviceUtils.isNullOrEmpty(bean.getFeed())) {
                    id = bean.getFeed();
                }
            } else if (adSlotType == 3) {//插屏
                if (!DeviceUtils.isNullOrEmpty(bean.getInteraction())) {
                    id = bean.getInteraction();
                }
            } else if (adSlotType == 5) {//全屏视频
                if (!DeviceUtils.isNullOrEmpty(bean.getFullscreen())) {
                    id = bean.getFullscreen();
                }
            } else if (adSlotType == 1) {//开屏
                if (!DeviceUtils.isNullOrEmpty(bean.getSplash())) {
                    id = bean.getSplash();
                }
            } else if (adSlotType == 2) {//banner
                if (!DeviceUtils.isNullOrEmpty(bean.getBanner())) {
                    id = bean.getBanner();
                }
            }
            //生成可用的广告信息
            if (id != null) {
                adInfo = new AppCompatAdInfo(id, un, 0);
            }
        }
        return adInfo;
    }


    /**
     * 生成兜底渠道信息
     * @param type
     * @return
     */
    public static AppCompatAdInfo getDefaultAdInfo(int type) {
        AppCompatAdInfo defaultAdInfo = null;
        // getAdConfig() is dereferenced without a null check here. Callers reach this only after
        // confirming the config exists.
        PriorityBean priorityBean = findPriorityByType(AdSdkManager.getInstance().getAdConfig().getPriority(), type);
        if (priorityBean != null) {
            //按顺序优先级获取渠道
            String channelType = getNextPriorityChannel(priorityBean, "type" + type);
            if (channelType == null)//如果为空，则按权重随机选择渠道
                channelType = pickWeightedKey(buildPriorityWeights(priorityBean));
            if (channelType != null && !channelType.equals("")) {
                defaultAdInfo = buildPlatformAdInfo(channelType, type);
            }
        }
        return defaultAdInfo;
    }



    /**
     * 获取原生广告样式
     * @param code
     * @param selectedChannel
     * @return
     */
    public static int getOriginalityStyle(String code, String selectedChannel) {
        int originalityStyle = 0;
        // getOriginalities() is used without a null check once a position is found, so a position
        // without originality settings throws here.
        PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), code);
        if (positionBean != null) {//查看有无广告单元id配置
            int ratio = 0;
            //ratio为广告样式展示比例,取值范围 0 到 100
            if (selectedChannel != null) {
                if (selectedChannel.equals("gdt")) {//优量汇
                    originalityStyle = positionBean.getOriginalities().getGdtStyle();
                    ratio = positionBean.getOriginalities().getGdt();
                } else if (selectedChannel.equals("csj")) {//穿山甲
                    originalityStyle = positionBean.getOriginalities().getCsjStyle();
                    ratio = positionBean.getOriginalities().getCsj();
                } else if (selectedChannel.equals("dk")) {//dk
                    originalityStyle = positionBean.getOriginalities().getDkStyle();
                    ratio = positionBean.getOriginalities().getDk();
                } else if (selectedChannel.equals("official")) {//官方
                    originalityStyle = positionBean.getOriginalities().getOfficialStyle();
                    ratio = positionBean.getOriginalities().getOfficial();
                } else if (selectedChannel.equals("to")) {//to
                    originalityStyle = positionBean.getOriginalities().getToStyle();
                    ratio = positionBean.getOriginalities().getTo();
                } else if (selectedChannel.equals("ks")) {//ks
                    originalityStyle = positionBean.getOriginalities().getKsStyle();
                    ratio = positionBean.getOriginalities().getKs();
                } else if (selectedChannel.equals("ow")) {//ow
                    originalityStyle = positionBean.getOriginalities().getOwStyle();
                    ratio = positionBean.getOriginalities().getOw();
                }
                // Ratio is the percent chance of keeping the style. randomValue is 0 to 99, so a
                // ratio of 30 keeps the style when the draw is 0 to 29, which is 30 of 100
                // outcomes, and 100 or more always keeps it. A ratio of 0, or an unknown channel,
                // returns style 0.
                if (ratio > 0) {
                    double randomResult = Math.random() * 100.0;
                    int randomValue = (int) randomResult;
                    if (ratio > randomValue) {
                        //处理成功
                    } else {
                        originalityStyle = 0;
                    }
                } else {
                    originalityStyle = 0;
                }
            }
        }
        return originalityStyle;
    }

    /**
     * 判断广告单元是否可用，目前总是允许
     * @param loadType
     * @param keyUn
     * @return
     */
    public static boolean isUnitEnabled(int loadType, String keyUn) {
        return true;
    }



    /**
     * 配置模式根据广告位置获取广告配置,并根据规则选择广告平台渠道
     * @param positionTag
     * @param type
     * @return
     */
    public static AppCompatAdInfo resolvePositionAd(PositionBean positionTag, int type) {
        //1. 获取优先级控制表，根据优先级控制表选择广告平台
        String channelType = null;
        PriorityBean priorityBean = null;
        AppCompatAdInfo defaultAdInfo = null;
        priorityBean = positionTag.getPriority2020();
        if (priorityBean != null) {
            HashMap<String, String> priorityMap = buildPriorityWeights(priorityBean);
            //随机出渠道信息
            channelType = pickWeightedKey(priorityMap);
            //2.根据广告位置和平台获取广告信息
            String id = null;
            int renderType = 0;
            if (channelType != null) {
                switch (channelType) {
                    case "csj":
                        id = selectCodeByIndex(channelType, positionTag.getCsj(), type);
                        renderType = positionTag.getCsjRenderType();
                        break;
                    case "gdt":
                        id = selectCodeByIndex(channelType, positionTag.getGdt(), type);
                        renderType = positionTag.getGdtRenderType();
                        break;
                    case "official":
                        renderType = positionTag.getOfficialRenderType();
                        id = selectCodeByIndex(channelType, positionTag.getOfficial(), type);
                        break;
                    case "ks":
                        renderType = positionTag.getKsRenderType();
                        id = selectCodeByIndex(channelType, positionTag.getKs(), type);
                        break;
                    case "ow":
                        renderType = positionTag.getOwRenderType();
                        id = selectCodeByIndex(channelType, positionTag.getOw(), type);
                        break;
                    case "dk":
                        id = selectCodeByIndex(channelType, positionTag.getDk(), type);
                        break;
                }
            }
            //dk和to渠道直接使用广告位的配置
            if (channelType != null && (channelType.equals("dk") || channelType.equals("to"))) {
                defaultAdInfo = new AppCompatAdInfo(id, channelType, renderType);
            } else if (id == null) {
                //根据平台获取广告信息
                defaultAdInfo = buildPlatformAdInfo(channelType, type);
            } else {
                defaultAdInfo = new AppCompatAdInfo(id, channelType, renderType);
            }
        } else {
            defaultAdInfo = getDefaultAdInfo(type);
        }
        //补充策略信息
        if (!DeviceUtils.isNullOrEmpty(positionTag.getBoardName()) && defaultAdInfo != null) {
            if (!DeviceUtils.isNullOrEmpty(positionTag.getBoardName()))
                defaultAdInfo.setAdModuleName(positionTag.getBoardName());
            if (!DeviceUtils.isNullOrEmpty(positionTag.getBoardToken()))
                defaultAdInfo.setAdModule(positionTag.getBoardToken());
            if (!DeviceUtils.isNullOrEmpty(positionTag.getDesc()))
                defaultAdInfo.setDesc(positionTag.getDesc());
        }
        return defaultAdInfo;
    }

    /**
     * 用逗号分割广告位置id,然后通过广告位置的使用次数来依次选择广告id
     */
    public static String selectCodeByIndex(String channelType, String ids, int type) {
        if (DeviceUtils.isNullOrEmpty(ids))
            return null;
        // A single id without a comma is returned as is, and the use count is not consulted.
        if (!ids.contains(",")) {
            return ids;
        }
        //获取使用次数
        String[] idArray = ids.split(",");
        List<String> idList = Arrays.asList(idArray);
        if (idList != null && idList.size() > 0) {//已经分割成功
            // The stored use count picks which comma-separated id to use. A negative count is
            // clamped to 0, and a count past the end keeps returning the last id. So "a,b,c" gives
            // a, b, c, then c forever as the count grows.
            int order = getOrderIndex(channelType, type);
            if (order < 0)
                order = 0;
            String code = null;
            if (order >= idList.size()) {
                code = idList.get(idList.size() - 1);
            } else {
                code = idList.get(order);
            }
            AdPolicyManager.storeInt("opr_" + channelType + type, order + 1);
            return code;
        }
        return null;
    }

    public static List<String> getChannelList(String channelType) {
        List<String> channelList = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {//存在广告渠道串
            for (PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                // The result lists the other channels, limited to csj, ks and gdt. A channel
                // appearing twice in the platform list appears twice here and is twice as likely
                // in pickRandom.
                if (item.getChannel().equals(channelType)) {
                    continue;
                } else {
                    if (item.getChannel().equals("csj") || item.getChannel().equals("ks") || item.getChannel().equals("gdt")) {
                        channelList.add(item.getChannel());
                    }
                }
            }
        }
        return channelList;
    }

    /**
     * 根据渠道类型，返回该广告位在该渠道里的使用次数
     * @param channelType
     * @return
     */
    public static int getOrderIndex(String channelType, int type) {
        int orderIndex = 0;
        if (DeviceUtils.isNullOrEmpty(channelType))
            return orderIndex;
        // The key concatenates channel and type with no separator, e.g. "csj" with type 4 gives
        // "opr_csj4". selectCodeByIndex moves it on by one with each id it picks.
        String key = "opr_" + channelType + type;
        orderIndex = AdPolicyManager.readInt(key);
        return orderIndex;
    }


    //根据广告类型建立渠道优先级表
    public static HashMap<String, String> buildPriorityWeights(PriorityBean priorityBean) {
        HashMap<String, String> map = new HashMap<>();
        // Two modes. If no channel has a positive weight, every channel whose value is not
        // negative gets an equal weight of 10, so zero means "enabled, no ratio" and a negative
        // value excludes it. Otherwise only channels with a positive weight are kept, and zero or
        // negative values drop out.
        if (priorityBean.getCsj() <= 0 && priorityBean.getGdt() <= 0 && priorityBean.getDk() <= 0 &&
                priorityBean.getOfficial() <= 0 && priorityBean.getTo() <= 0 && priorityBean.getKs() <= 0 && priorityBean.getOw() <= 0) {
            // With all values at zero this yields all seven channels with weight 10. With all
            // values negative the map is empty and pickWeightedKey returns null.
            if (priorityBean.getCsj() >= 0) {
                map.put("csj", "10");//如果仅配置渠道无比例，则设置为10
            }
            if (priorityBean.getGdt() >= 0) {
                map.put("gdt", "10");//如果仅配置渠道无比例，则设置为10
            }
            if (priorityBean.getDk() >= 0) {
                map.put("dk", "10");//如果仅配置渠道无比例，则设置为10
            }
            if (priorityBean.getOfficial() >= 0) {//如果仅配置渠道无比例，则设置为10
                map.put("official", "10");
            }
            if (priorityBean.getTo() >= 0) {//如果仅配置渠道无比例，则设置为10
                map.put("to", "10");
            }
            if (priorityBean.getKs() >= 0) {//如果仅配置渠道无比例，则设置为10
                map.put("ks", "10");
            }
            if (priorityBean.getOw() >= 0) {//如果仅配置渠道无比例，则设置为10
                map.put("ow", "10");
            }
        } else {
            if (priorityBean.getCsj() > 0) {
                map.put("csj", "" + priorityBean.getCsj());
            }
            if (priorityBean.getGdt() > 0) {
                map.put("gdt", "" + priorityBean.getGdt());
            }
            if (priorityBean.getDk() > 0) {
                map.put("dk", "" + priorityBean.getDk());
            }
            if (priorityBean.getOfficial() > 0) {
                map.put("official", "" + priorityBean.getOfficial());
            }
            if (priorityBean.getTo() > 0) {
                map.put("to", "" + priorityBean.getTo());
            }
            if (priorityBean.getKs() > 0) {
                map.put("ks", "" + priorityBean.getKs());
            }
            if (priorityBean.getOw() > 0) {
                map.put("ow", "" + priorityBean.getOw());
            }
        }
        return map;
    }

    /**
     * 随机获取渠道id
     * 根据广告渠道类型和广告位置，从配置表中选择出一个渠道id
     *
     * @param channelType
     * @return
     */
    public static String pickRandomChannel(String channelType) {
        if (DeviceUtils.isNullOrEmpty(channelType))
            return null;
        List<String> channelList = getChannelList(channelType);
        if (channelList.size() == 0)
            return null;
        String channel = pickRandom(channelList);
        return channel;
    }


    /**
     * 根据广告类型，获取优先级表
     * @param type
     * @return
     */
    public static PriorityBean findPriorityByType(List<PriorityBean> priorityList, int type) {
        if (priorityList != null && priorityList.size() > 0) {
            for (PriorityBean item : priorityList) {
                // The first priority entry for the type wins, and later duplicates are ignored.
                if (item.getType() == type)
                    return item;
            }
        }
        return null;
    }

    /**
     * 从列表中随机选择
     * @param channelList
     * @return
     */
    public static String pickRandom(List<String> channelList) {
        if (channelList.size() == 1)
            return channelList.get(0);
        Random random = new Random();
        int index = random.nextInt(channelList.size());
        // nextInt's result is always below the size, so the null return is not reached for a
        // non-empty list. An empty list throws IllegalArgumentException, which is why
        // pickRandomChannel checks for emptiness first.
        if (index < channelList.size())
            return channelList.get(index);
        return null;
    }

    /**
     * 根据广告位置，从配置表中，获取该位置的广告配置
     *
     * @param positionList
     * @param code
     * @return
     */
    public static PositionBean findPositionByCode(List<PositionBean> positionList, String code) {
        if (positionList != null && positionList.size() > 0) {
            for (PositionBean item : positionList) {
                // The first position with an equal code wins. A position whose code is null
                // throws, and a null code argument matches nothing.
                if (item.getCode().equals(code))
                    return item;
            }
        }
        return null;
    }

    /**
     * 根据广告类型，从概率列表里随机选择一个渠道
     * @param weights
     * @return
     */
    public static String pickWeightedKey(Map<String, String> weights) {
        String key = null;
        if (weights.size() > 0) {
            Set<String> keys = weights.keySet();
            List<String> selectPool = new ArrayList<String>();
            for (String id : keys) {
                // Weights are held as strings and parsed here. A value that is not a decimal
                // integer throws NumberFormatException out of this method.
                int val = Integer.valueOf(weights.get(id));
                // The pool gets val + 1 copies of each key, because the loop runs from 0 to val
                // inclusive. So weights csj=10 and gdt=30 give 11 and 31 entries, a 11/42 and
                // 31/42 split rather than 1:3, and a weight of 0 still gets one entry.
                for (int i = 0; i <= val; i++) {
                    selectPool.add(id);
                }
            }
            // The pool is never empty once the map is non-empty, since each key adds at least one
            // entry, so nextInt always gets a positive bound.
            int random = new Random().nextInt(selectPool.size());
            key = selectPool.get(random);
        }
        return key;
    }


    /**
     * 根据渠道类型【字符串渠道】，获取对应渠道的广告id
     *
     * @param channelType
     * @return
     */
    public static String getPlatformId(String channelType) {
        String id = null;
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean platformBean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                // The first platform entry for the channel supplies the id.
                if (platformBean.getChannel().equals(channelType)) {
                    id = platformBean.getId();
                    break;
                }
            }
        }
        return id;
    }

    /**
     * 按新优先级顺序，依次取出不同的渠道
     * @param priorityBean
     * @param saveKey
     * @return
     */
    public static String getNextPriorityChannel(PriorityBean priorityBean, String saveKey) {
        String channelType = null;
        if (priorityBean.getNewPriority() != null && priorityBean.getNewPriority().length > 0) {
            int length = priorityBean.getNewPriority().length;
            // The stored counter is the next index into newPriority. It is advanced on every call,
            // so the list is walked once in order, and after the last entry this returns null and
            // the caller falls back to weighted random. Nothing here resets the counter.
            int order = AdPolicyManager.readInt(saveKey);
            if (order < length) {
                // A code that getChannelByType does not map returns null, and the counter still
                // advances. The caller then treats that step like an exhausted list and picks by
                // weight.
                channelType = getChannelByType(priorityBean.getNewPriority()[order]);
                order++;
                AdPolicyManager.storeInt(saveKey, order);
            }
        }
        return channelType;
    }

    /**
     * 根据渠道号获取渠道类型
     * @param channelType
     * @return
     */
    public static String getChannelByType(int channelType) {
        String channel = null;
        switch (channelType) {
            case 2:
                channel = "csj";
                break;
            case 3:
                channel = "gdt";
                break;
            case 10:
                channel = "ow";
                break;
            case 4:
                channel = "dk";
                break;
            case 8:
                channel = "ks";
                break;
            case 5:
                channel = "to";
                break;
            case 1:
                channel = "official";
                break;
        }
        return channel;
    }

    /**
     * 根据渠道类型，构造可用的广告配置
     *
     * @param channelType
     * @return
     */
    public static AppCompatAdInfo buildPlatformAdInfo(String channelType, int type) {
        AppCompatAdInfo adInfo = null;
        // getAdConfig() is assumed non-null here.
        List<PlatformBean> platformList = AdSdkManager.getInstance().getAdConfig().getPlatform();
        PlatformBean platformBean = null;
        if (platformList != null && platformList.size() > 0) {
            for (PlatformBean item : platformList) {//遍历获取对应渠道
                if (item.getChannel().equals(channelType)) {
                    platformBean = item;
                    break;
                }
            }
        }
        if (platformBean != null) {
            String id = null;
            int renderType = 0;
            // An unknown load type returns null even when the channel exists. A known type with an
            // empty id still yields an info whose id is null.
            switch (type) {
                case 4://激励
                    id = selectCodeByIndex(channelType, platformBean.getReward(), type);
                    renderType = platformBean.getRewardRenderType();
                    break;
                case 0://信息流
                    id = selectCodeByIndex(channelType, platformBean.getFeed(), type);
                    renderType = platformBean.getFeedRenderType();
                    break;
                case 3://插屏
                    id = selectCodeByIndex(channelType, platformBean.getInteraction(), type);
                    renderType = platformBean.getInteractionRenderType();
                    break;
                case 5://全屏视频
                    id = selectCodeByIndex(channelType, platformBean.getFullscreen(), type);
                    renderType = platformBean.getFullscreenRenderType();
                    break;
                case 1://开屏
                    id = selectCodeByIndex(channelType, platformBean.getSplash(), type);
                    renderType = platformBean.getSplashRenderType();
                    break;
                case 2://banner
                    id = selectCodeByIndex(channelType, platformBean.getBanner(), type);
                    renderType = platformBean.getBannerRenderType();
                    break;
                default:
                    return null;
            }
            //生成广告信息
            adInfo = new AppCompatAdInfo(id, channelType, renderType);
        }
        return adInfo;
    }

    //根据渠道类型，获取渠道密钥
    public static String getAppKey(String channelType) {
        String key = null;
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {//存在广告渠道串
            for (PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (item.getChannel().equals(channelType)) {
                    // The first matching channel's key is returned. It is null when nothing
                    // matches or no config is loaded.
                    return item.getAppKey();
                }
            }
        }
        return key;
    }


    /**
     * 通过广告位置，构建广告信息
     * @param positionTag
     * @param selectedChannel
     * @param type
     * @return
     */
    public static AppCompatAdInfo buildPositionAdInfo(PositionBean positionTag, String selectedChannel, int type) {
        String id = null;
        int renderType = 0;
        //1.selectedChannel渠道类型，获取广告ID
        if (selectedChannel.equals("csj")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getCsj(), type);//通过渠道和使用次数选择广告id
            renderType = positionTag.getCsjRenderType();
        } else if (selectedChannel.equals("gdt")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getGdt(), type);
            renderType = positionTag.getGdtRenderType();
        } else if (selectedChannel.equals("dk")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getDk(), type);
        } else if (selectedChannel.equals("official")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getOfficial(), type);
            renderType = positionTag.getOfficialRenderType();
        } else if (selectedChannel.equals("ks")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getKs(), type);
            renderType = positionTag.getKsRenderType();
        } else if (selectedChannel.equals("ow")) {
            id = selectCodeByIndex(selectedChannel, positionTag.getOw(), type);
            renderType = positionTag.getOwRenderType();
        }
        //2.生成可用的广告信息
        AppCompatAdInfo appCompatAdInfo = null;
        if (id != null) {
            appCompatAdInfo = new AppCompatAdInfo(id, selectedChannel, renderType);
            //补充策略信息
            if (!DeviceUtils.isNullOrEmpty(positionTag.getBoardName()))
                appCompatAdInfo.setAdModuleName(positionTag.getBoardName());
            if (!DeviceUtils.isNullOrEmpty(positionTag.getBoardToken()))
                appCompatAdInfo.setAdModule(positionTag.getBoardToken());
            if (!DeviceUtils.isNullOrEmpty(positionTag.getDesc()))
                appCompatAdInfo.setDesc(positionTag.getDesc());
        }
        return appCompatAdInfo;
    }

    /**
     * 根据广告位置和渠道类型，返回广告信息
     *
     * @param adSlotType
     * @param channelType
     * @return
     */
    public static AppCompatAdInfo getAdInfoByPosition(String adSlotType, String channelType, int type) {
        AppCompatAdInfo adInfo = null;
        // The position code doubles as the lookup key here despite the parameter name. If the
        // position exists but has no id for the channel, the result is null and the platform table
        // is not tried.
        PositionBean positionBean = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), adSlotType);
        if (positionBean != null) {//如果广告表中找到了对应的广告位置，则先根据广告位置选择广告id
            adInfo = buildPositionAdInfo(positionBean, channelType, type);
        } else {//如果广告位置中未找到id,则从渠道中选择对应的广告id
            adInfo = buildPlatformAdInfo(channelType, type);
        }
        return adInfo;
    }
}
