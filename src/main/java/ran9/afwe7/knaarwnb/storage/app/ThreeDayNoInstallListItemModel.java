/*
 * Holds one entry of a three-day no-install list as public fields: member, date, app id, name and
 * package, file address, channel, click, download and install times, and an installed flag.
 */
package ran9.afwe7.knaarwnb.storage.app;

public class ThreeDayNoInstallListItemModel {
    public int Id;
    public String MemberId;
    public String Date;

    public String AppId;
    public String Name;
    public String Package;
    public String File_Address;
    public String Channel;
    /**
     * Times are plain strings; nothing here parses or checks them.
     */
    public String ClickTime;
    public String DownloadTime;
    public String InstalledTime;

    public boolean IsInstalled;

    public static void updateProgress(boolean x, float v) {
    }

    public static void logEvent(String tag, float value, String intent) {
    }

    public static long computeSeed(long pop, int count, float ratio, long frame) {
        return 2184018412797556082L;
    }

    public static int computeScore(float point, long amount) {
        return -1896821134;
    }

    public static String getTag() {
        return "Pdbbfkva";
    }
}
