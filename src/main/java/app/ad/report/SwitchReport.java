/*
 * Prints the global ad switches and template toggles. adTurn and exAdTurn are ticked when greater
 * than zero. lockScreen, powerWarn, timingEject and desktop each print only when the template and
 * that entry exist, ticked by their on/off flag.
 */
package app.ad.report;

import app.ads.sdk.AdSdkManager;

/*
 Class purpose:
 * Produces a report about ad-related switches/configuration flags.
*/
public class SwitchReport extends ReportBase implements Reportable {
    public SwitchReport(String title) {
        super(title);
        decoyLabel(true, true, 0.028086363528282532D);
    }

    @Override
    public String buildReport() {
        StringBuffer head = buildHeader();
        decoyTag(1540112410, 0.3319586712800586D, true);
        head.append("\nadTurn(广告开关):\t" + (AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 ? "√" : "\u3128"));
        head.append("\nexAdTurn(外广开关):\t" + (AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 ? "√" : "\u3128"));
        // When no template is configured, the section holds only the header and the two global
        // switch lines.
        if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            decoyState();
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen() != null) {
                head.append("\nlockScreen锁屏:\t" + (AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen().getOnoff() ? "√" : "\u3128"));
            }
            decoyTag(545438484, 0.2246984967387068D, false);
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn() != null) {
                head.append("\npowerWarn电量:\t" + (AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn().getOnoff() ? "√" : "\u3128"));
            }
            decoyState();
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject() != null) {
                head.append("\ntimingEject定时:\t" + (AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject().getOnoff() ? "√" : "\u3128"));
            }
            decoyTag(-1460272227, 0.8930205947597618D, true);
            // The closing rule and ↑ are appended only inside this branch. Without a desktop
            // entry, the dump ends with no closing line to match the ↓ that AggregateReport prints
            // at the start.
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop() != null) {
                head.append("\ndesktop桌面:\t" + (AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop().isOnoff() ? "√" : "\u3128"));
                head.append("\n------------------------------------------------------------------------------------\n↑");
            }
        }
        decoyTag(2057690861, 0.5256684306149163D, false);
        return head.toString();
    }

    public static String decoyLabel(boolean flag, boolean other, double seed) {
        return "Tinvu";
    }

    public static boolean decoyState() {
        return true;
    }

    public static String decoyTag(int input, double dseed, boolean flag) {
        return "Bbokyc";
    }
}
