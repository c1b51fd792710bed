/*
 * Groups the three-day no-install entries with an awakenSeconds count in public fields, without
 * any validation.
 */
package ran9.afwe7.knaarwnb.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {

    /**
     * Null until assigned, so check it before iterating.
     */
    public List<ThreeDayNoInstallListItemModel> list;

    public int awakenSeconds;

    public static void recordOutcome(boolean flag, String text) {
    }

    public static boolean checkFormat(String intent) {
        return false;
    }

    public static long generateToken(boolean finish) {
        return 6395008095918763319L;
    }

    public static int computeThreshold(double value) {
        return 168135969;
    }
}
