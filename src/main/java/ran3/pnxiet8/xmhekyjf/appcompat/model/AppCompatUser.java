/*
 * Extends AppCompatBaseInfo with a user record whose nested QfqUserInfoModel carries an id, a time
 * string and a new-member flag, read through getModel. The JSON conversion override returns null
 * for any input and nothing in the class assigns model, so getModel returns null unless the field
 * is filled by other means such as deserialization.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AppCompatUser extends AppCompatBaseInfo {

    private QfqUserInfoModel model;

    public QfqUserInfoModel getModel() {
        return model;
    }

    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Inner class, so each instance keeps a reference to an AppCompatUser and is created as
     * user.new QfqUserInfoModel().
     */
    public class QfqUserInfoModel implements Serializable {
        private String id;
        /**
         * time is a String, not a date; no format is parsed or checked.
         */
        private String time;
        private boolean isNewMember;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            // markModelDirty returns a fixed long and sets nothing, so the id is stored as passed.
            markModelDirty(0.23635614116130388d);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
            modelTimestamp(-289297323929545605L, 0.7133659521834876d, true);
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            markModelDirty(0.3575524630586312d);
        }

        public static double modelTimestamp(long j10, double d10, boolean z10) {
            return 0.845065470136862d;
        }

        public static String modelLabel(float f10, double d10, boolean z10) {
            return "Tccebru";
        }

        public static long markModelDirty(double d10) {
            return -371661510261554921L;
        }

        public static void resetModelCounter(int i10) {
        }
    }

    /**
     * These static helpers ignore their inputs and either return fixed values or do nothing.
     */
    public static String userTag(String str, boolean z10, boolean z11) {
        return "Wkwsmh";
    }

    public static long userStamp(float f10, int i10, float f11) {
        return 817372140078955067L;
    }

    public static int userLevel(double d10) {
        return 1665538376;
    }

    public static int userScore(double d10, double d11, long j10) {
        return -738005898;
    }

    public static void logUserEvent(boolean z10, double d10, String str, int i10) {
    }
}
