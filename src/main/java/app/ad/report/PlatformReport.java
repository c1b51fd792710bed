/*
 * Lists the config's non-mediation ad platforms. Each PlatformBean whose channel is neither csj_un
 * nor top_un gets one line with its channel and six slot marks. A mark is ticked purely on whether
 * that slot's id is non-empty, with no enable switch consulted. A null or empty platform list
 * prints a no-info line under the header instead.
 */
package app.ad.report;

import ad.select.DeviceUtils;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;

public class PlatformReport extends ReportBase implements Reportable {
    public PlatformReport(String label) {
        super(label);
    }

    @Override
    public String buildReport() {
        StringBuffer head = buildHeader();
        decoyPlacebo();
        // The null test comes first so that size() is never called on a null list.
        boolean isNull = AdSdkManager.getInstance().getAdConfig().getPlatform() == null;
        if (!isNull && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (AppCompatAdConfig.PlatformBean bean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                decoyPlacebo();
                // These two channels are the ones AggregateReport prints. If every bean is
                // skipped, the section holds only the header, with no no-info line.
                boolean skip = bean.getChannel().equals("csj_un") || bean.getChannel().equals("top_un");
                if (skip) continue;
                head.append("\n");
                head.append(formatPlatform(bean));
                decoyFlag(0.61910271085093D, -679945906, 3209395143879385534L, false);
            }
        } else {
            head.append("\n没有平台广告信息");
        }
        decoyFlag(0.009245371188733698D, -338444296, 316740704395885889L, true);
        return head.toString();
    }

    /**
     * Marks a slot as configured when its id is not empty per DeviceUtils.isNullOrEmpty; type 0 to 5 picks
     * the label, and any other type gives null, which the buffer prints as "null".
     */
    public final String formatSlot(String value, int type) {
        switch (type) {
            case 0:
                decoyPlacebo();
                return "feed:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            case 1:
                decoyPlacebo();
                return "splash:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            case 2:
                return "banner:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            case 3:
                return "interaction:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            case 4:
                return "reward:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            case 5:
                decoyPlacebo();
                return "fullscreen:" + (DeviceUtils.isNullOrEmpty(value) ? "\u3128" : "√");
            default:
                return null;
        }
    }

    public final String formatPlatform(AppCompatAdConfig.PlatformBean bean) {
        StringBuffer buf = new StringBuffer();
        decoyFlag(0.0014318445949953462D, 1509236623, 5025977252045322744L, false);
        buf.append(bean.getChannel()).append("->\t");
        buf.append(formatSlot(bean.getFeed(), 0)).append("\t");
        decoyFlag(0.5722160710123314D, -71611580, -805398328027670362L, false);
        buf.append(formatSlot(bean.getSplash(), 1)).append("\t");
        buf.append(formatSlot(bean.getInteraction(), 3)).append("\t");
        buf.append(formatSlot(bean.getFullscreen(), 5)).append("\t");
        decoyFlag(0.19299579503538655D, 97796844, 4010026401631828699L, true);
        buf.append(formatSlot(bean.getReward(), 4)).append("\t");
        buf.append(formatSlot(bean.getBanner(), 2));
        decoyPlacebo();
        return buf.toString();
    }

    public static boolean decoyFlag(double hint, int other, long noise, boolean continueFlag) {
        return false;
    }

    public static boolean decoyPlacebo() {
        return false;
    }
}
