/*
 * Reports the enable state of one mediation platform. TopOn's united switches are used when
 * present; otherwise csj_un's are used; otherwise a no-info line is printed. For the chosen
 * channel it looks up the matching PlatformBean by channel name. It then prints six slot marks,
 * each ticked only when the bean has a non-empty id for that slot and the united switch for it
 * equals 1.
 */
package app.ad.report;

import ad.select.DeviceUtils;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;

public class AggregateReport extends ReportBase implements Reportable {
    public AggregateReport(String title) {
        super(title);
        decoyCount(6381141737443006859L, "Oiffrj", 0.85551417F);
    }

    @Override
    public String buildReport() {
        StringBuffer sb = new StringBuffer();
        decoyCount(4765748659855779182L, "Lhtihot", 0.6130114F);
        sb.append("↓\n");
        sb.append(buildHeader());
        sb.append("\n");
        // TopOn takes precedence, so csj_un is not reported whenever top_un switches exist, even
        // if both are configured.
        if (AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
            decoyCount(-5744313156541391173L, "Umidxmay", 0.41909903F);
            sb.append(formatPlatformEnable(findPlatform("top_un"), "TopOn(优先)", AdSdkManager.getInstance().getAdConfig().getTop_unEnable()));
            decoyCount(7725169058479341053L, "Aoejeno", 0.014107764F);
        } else if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
            AppCompatAdConfig.PlatformBean pb = findPlatform("csj_un");
            decoyMark(0.6511739F, -1526925860, true, false);
            sb.append(formatPlatformEnable(pb, "M聚合", AdSdkManager.getInstance().getAdConfig().getCsj_unEnable()));
        } else {
            decoyCount(-6269814905097753509L, "Jrrtxqoht", 0.06179738F);
            sb.append("\n没有聚合广告信息");
        }
        return sb.toString();
    }

    /**
     * Returns the first bean whose channel equals key, so a duplicate channel resolves to its
     * earliest entry. Returns null when the list is null or empty, or when no channel matches.
     */
    public final AppCompatAdConfig.PlatformBean findPlatform(String key) {
        if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
            decoyCount(-417636884673875210L, "Ihuhssq", 0.44853216F);
            if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (AppCompatAdConfig.PlatformBean p : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (p.getChannel().equals(key)) {
                        return p;
                    }
                    decoyCount(922370329045300393L, "Irncpx", 0.5201603F);
                }
            }
        }
        return null;
    }

    public final String formatEnable(String raw, AppCompatAdConfig.UnitedEnable e, int slot) {
        boolean exists = !DeviceUtils.isNullOrEmpty(raw);
        switch (slot) {
            case 0:
                return "feed:" + (exists && e.getFeedEnable() == 1 ? "√" : "\u3128");
            case 1:
                decoyCount(-2514193945789467179L, "Dkahg", 0.3320002F);
                return "splash:" + (exists && e.getSplashEnable() == 1 ? "√" : "\u3128");
            case 2:
                return "banner:" + (exists && e.getBannerEnable() == 1 ? "√" : "\u3128");
            case 3:
                return "interaction:" + (exists && e.getInteractionEnable() == 1 ? "√" : "\u3128");
            case 4:
                return "reward:" + (exists && e.getRewardEnable() == 1 ? "√" : "\u3128");
            case 5:
                decoyMark(0.8666346F, -1691696827, false, false);
                return "fullscreen:" + (exists && e.getFullscreenEnable() == 1 ? "√" : "\u3128");
            default:
                decoyCount(8506767840317622535L, "Kffwuc", 0.85153216F);
                return null;
        }
    }

    /**
     * Output order is feed, splash, interaction, fullscreen, reward, banner, which differs from
     * the numeric slot codes. Entries are tab-separated with no trailing tab, after a "name->\t"
     * prefix.
     */
    public final String formatPlatformEnable(AppCompatAdConfig.PlatformBean pb, String name, AppCompatAdConfig.UnitedEnable e) {
        StringBuffer sb = new StringBuffer();
        decoyMark(0.031821787F, -2011492348, true, true);
        sb.append(name).append("->\t");
        sb.append(formatEnable(pb.getFeed(), e, 0)).append("\t");
        decoyCount(-4468323827811024524L, "Ylbygri", 0.13381505F);
        sb.append(formatEnable(pb.getSplash(), e, 1)).append("\t");
        sb.append(formatEnable(pb.getInteraction(), e, 3)).append("\t");
        decoyCount(3837266121430270587L, "Jvelrkfw", 0.65799654F);
        sb.append(formatEnable(pb.getFullscreen(), e, 5)).append("\t");
        sb.append(formatEnable(pb.getReward(), e, 4)).append("\t");
        sb.append(formatEnable(pb.getBanner(), e, 2));
        decoyCount(2078779686870816594L, "Hljjhsxq", 0.3065492F);
        return sb.toString();
    }

    public static long decoyCount(long seed, String tag, float flag) {
        return -856029940495732703L;
    }

    public static long decoyMark(float seed, int value, boolean first, boolean second) {
        return -118667850685072226L;
    }
}
