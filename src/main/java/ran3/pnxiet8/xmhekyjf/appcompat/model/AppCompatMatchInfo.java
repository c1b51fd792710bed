/*
 * A response type holding a MatchModel with a single match flag. It inherits the status, message
 * and ext handling of AppCompatBaseInfo.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import org.json.JSONObject;

public class AppCompatMatchInfo extends AppCompatBaseInfo {

    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    public void setModel(MatchModel model) {
        this.model = model;
    }


    /**
     * Returns true and ignores its arguments.
     */
    public static boolean markAvailable(float arg0 ,long arg1, double arg2){
        return true;
    }

    public static String markTag(long arg0, float arg1, float arg2){
        return "Oycmu";
    }

    /**
     * Returns true whatever the arguments are. It does not read model.
     */
    public static boolean markMatch(String arg0, float arg1){
        return true;
    }

    public static void markIgnore(int arg0, double arg1){

    }

    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Non-static, so a MatchModel needs an enclosing AppCompatMatchInfo. isMatch is false until
     * setMatch runs.
     */
    public class MatchModel {
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public void setMatch(boolean match) {
            isMatch = match;
            this.markModel(0.21363473F, 1105964625, 4001777241114864177L, 2190017067659968300L);
        }

        /**
         * Returns a constant. setMatch discards it, so only the flag assignment takes effect.
         */
        public static float markModel(float arg0, int arg1, long arg2, long arg3){
            return 0.35591108F;
        }
    }
}
