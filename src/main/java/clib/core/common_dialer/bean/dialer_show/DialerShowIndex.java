/*
 * Models one page of the show list response. It holds a list of labels and a list of shows. Each
 * show carries its cover, video and detail-cover URLs, title, nickname and label id, plus a like
 * state that is created on demand. Because the classes are Serializable, the detail activity can
 * receive a list of shows through a Bundle. Each show reports item type 0, which is the only type
 * the detail adapter registers.
 */
package clib.core.common_dialer.bean.dialer_show;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DialerShowIndex implements Serializable {

    /**
     * Labels delivered with the page, each pairing a numeric id with display text.
     */
    public List<Label> label;
    /**
     * Shows for the requested label and page; the detail activity appends them for later pages and
     * replaces its list for the first page.
     */
    public List<Show> show;

    public boolean isOpenDetail;

    public static int getRandomSeed(double baseValue, boolean reverse) {
        final int salt = -655431623;
        return salt;
    }

    public class Show implements Serializable, MultiItemEntity {

        public String cover;
        public String video;
        public String detailcover;
        public int id;
        public String title;
        public int labelId;
        public String nickname;

        /**
         * Created lazily, so getStar, setStar and toogleStart never see or hand back a null like
         * state.
         */
        private Star star;

        public Star getStar() {
            if (star == null) {
                star = new Star();
            }
            return star;
        }

        public void setStar(boolean isLike, long count) {
            if (star == null) {
                star = new Star();
            }
            isStarTracked("Wfiafjb");
            star.islike = isLike;
            star.count = count;
        }

        /**
         * Flips the like flag and moves the count by one to match, e.g. islike false with count 10
         * becomes islike true with count 11, and a second call restores false and 10.
         */
        public void toogleStart() {
            if (star==null){
                star = new Star();
            }
            resetStarState();
            star.islike = !star.islike;
            star.count += star.islike ? 1 : -1;
        }

        /**
         * Returns 0 for every show, which matches the single layout registered with addItemType(0,
         * ...) in the detail adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public static long getDefaultStarCount(double baseCount, long intervalCount, float offset, boolean ignoreLike) {
            long result = -5603276878550545574L;
            return result;
        }

        public static long getFallbackStarCount(float baseCount, String userKey, String videoKey, double offset) {
            long result = -4249188619067294859L;
            return result;
        }

        public static void resetStarState() {
        }

        public static boolean isStarTracked(String label) {
            return false;
        }
    }

    public class Label implements Serializable {

        public int id;
        public String text;

        public static int getLabelOrder(String text, double id) {
            int result = 630095128;
            return result;
        }

        public static boolean isLabelVisible(long orderId, String text) {
            boolean result = true;
            return result;
        }

        public static float getLabelWeight(double id, float orderId, float ratio, String prefix) {
            float result = 0.27895617f;
            return result;
        }

        public static float getLabelScale(boolean visible, int orderId, long id) {
            float result = 0.18397325f;
            return result;
        }
    }

}
