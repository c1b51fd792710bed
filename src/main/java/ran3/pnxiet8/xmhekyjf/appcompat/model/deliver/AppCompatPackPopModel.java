/*
 * A Serializable popup description filled from a JSONObject by jsonToObject, with optional nested
 * TopButtonInfo and CloseButton parts. Each key is copied only when present. Fields missing from
 * the JSON therefore keep their earlier values, and a second call merges into the object rather
 * than resetting it. jsonToObject never sets fromUrl.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class AppCompatPackPopModel implements Serializable {
    public String title;
    public String text1;
    public String text2;
    public String text3;
    public String adCode;
    public String fromUrl;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;


    public static class TopButtonInfo implements Serializable {
        public String data;
        public String text;
        /**
         * Integer flag read with optInt; a value that cannot be read as a number becomes 0.
         */
        public int able;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public String data;
        public int visible;
        public int time;
    }

    /**
     * Needs a non-null obj. Top-level keys are independent, so their order in the JSON does not
     * matter.
     */
    public void jsonToObject(JSONObject obj) {

        if (obj.has("title")) {
            this.title = obj.optString("title");
        }

        if (obj.has("text1")) {
            this.text1 = obj.optString("text1");
        }

        if (obj.has("text2")) {
            this.text2 = obj.optString("text2");
        }

        if (obj.has("text3")) {
            this.text3 = obj.optString("text3");
        }

        if (obj.has("adCode")) {
            this.adCode = obj.optString("adCode");
        }

        // A fresh TopButtonInfo replaces the old one only when the value is a JSON object. Any
        // other value makes optJSONObject return null and leaves the previous instance in place.
        // Inner keys missing from the new object come out as null or 0, not their earlier values.
        if (obj.has("topButtonInfo")) {
            JSONObject topButtonInfo = obj.optJSONObject("topButtonInfo");
            if (topButtonInfo != null) {
                this.topButtonInfo = new TopButtonInfo();

                if (topButtonInfo.has("data")) {
                    this.topButtonInfo.data = topButtonInfo.optString("data");
                }

                if (topButtonInfo.has("text")) {
                    this.topButtonInfo.text = topButtonInfo.optString("text");
                }

                if (topButtonInfo.has("able")) {
                    this.topButtonInfo.able = topButtonInfo.optInt("able");
                }

                if (topButtonInfo.has("isVideo")) {
                    this.topButtonInfo.isVideo = topButtonInfo.optInt("isVideo");
                }
            }
        }

        // Follows the same replace-or-keep rule as topButtonInfo. For example,
        // "closeButton":{"time":3} gives visible 0, time 3 and data null.
        if (obj.has("closeButton")) {
            JSONObject closeButton = obj.optJSONObject("closeButton");
            if (closeButton != null) {
                this.closeButton = new CloseButton();

                if (closeButton.has("visible")) {
                    this.closeButton.visible = closeButton.optInt("visible");
                }

                if (closeButton.has("time")) {
                    this.closeButton.time = closeButton.optInt("time");
                }

                if (closeButton.has("data")) {
                    this.closeButton.data = closeButton.optString("data");
                }

            }
        }
    }
}
