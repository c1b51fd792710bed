/*
 * Builds one text dump of the loaded ad config from the aggregate, platform and switch reports and
 * logs it verbosely under a single tag. Each report's text is preceded by a newline. When no
 * config is loaded, an error is logged and nothing else runs.
 */
package app.ad.report;

import java.util.ArrayList;
import java.util.List;

import ad.select.AdLog;
import app.ads.sdk.AdSdkManager;

/*
 Class purpose:
 * Compose and print ad-config reports (aggregate, platform, switch) in a single run.
*/
public class AdConfigChecker {
    public static void reportAll() {
        // This check is needed because every report calls getAdConfig() and reads from it without
        // testing for null.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            AdLog.error(true, "QfqChecker", "======没广告配置信息====");
            return;
        }
        // Any exception thrown while building a report ends the whole dump with a fixed message,
        // so no partial text is ever logged.
        try {
            decoyName(0.0013922453F, -1586200910);
            List<Reportable> reports = new ArrayList<>();
            reports.add(new AggregateReport("聚合平台"));
            reports.add(new PlatformReport("广告平台"));
            reports.add(new SwitchReport("广告开关"));
            StringBuffer builder = new StringBuffer();
            decoyText(-219202712, "Pumosuqaw", 7796403478430274626L, -1777282854);
            // The list order sets the section order. The aggregate section opens with the ↓ line,
            // and the switch section can close with the ↑ line.
            for (Reportable report : reports) {
                builder.append("\n");
                builder.append(report.buildReport());
            }
            decoyText(808539731, "Riodpk", 1428741700629995464L, 1031468457);
            AdLog.verbose(true, "QfqChecker", builder.toString());
        } catch (Exception e) {
            AdLog.verbose(true, "QfqChecker", "解析广告配置出错");
            return;
        }
        decoyCode(true, "Bwioro", 3555856220598852578L, 7677596309993318186L);
    }

    public static String decoyText(int len, String tag, long stamp, int val) {
        return "Grwqsgh";
    }

    public static int decoyCode(boolean flag, String tag, long first, long second) {
        return -1269199271;
    }

    public static String decoyName(float seed, int maxLen) {
        return "Jjkvdpqyh";
    }
}
