package com.selfad.sdk.appcompat.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the app server's "Ads/List" request: the self-served ads of one ad unit, e.g.
 * {"model":{"adsList":[{"title":"..","description":"..","image":"http://..","url":"http://.."}]}}.
 */
public class AppCompatRespSelfAd implements Serializable {

    private String message;
    private Model model;
    /** Display style of the unit, set by the caller from the ad config. */
    private int originalityStyle;

    public String getMessage() {
        return message;
    }

    public Model getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
    }

    /** The first ad of the list, or null when there is none. */
    public AdItem firstAd() {
        if (model == null || model.adsList == null || model.adsList.isEmpty()) {
            return null;
        }
        return model.adsList.get(0);
    }

    public static class Model implements Serializable {
        private List<AdItem> adsList;

        public List<AdItem> getAdsList() {
            return adsList;
        }
    }

    public static class AdItem implements Serializable {
        private String title;
        private String description;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
