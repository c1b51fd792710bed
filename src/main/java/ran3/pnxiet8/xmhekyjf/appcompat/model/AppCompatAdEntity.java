/*
 * Carries one ad response: a message, a QTime int, a status int and a list of QfqAdInfo items.
 * Each item holds a title, content, type, banner, url, width and height. Values enter and leave
 * only through setters and getters. Several setters also call a static helper of their own class
 * whose fixed return value is discarded. Only QfqAdInfo implements Serializable.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import java.io.Serializable;
import java.util.List;

/**
 * description: 广告返回数据
 */

public class AppCompatAdEntity {
    private String message;
    private int QTime;
    private int status;
    /**
     * The list reference is stored without copying, so later changes to the caller's list are
     * visible through getModel.
     */
    private List<QfqAdInfo> model;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        measureWidth("Uahddhb", "Vfscs", 0.8493701322216319, -1920985799913490047L);
    }

    /**
     * Returns a fixed float. Neither string is measured, and rate and seed are not read.
     */
    public static float measureWidth(String str1, String str2, double rate, long seed) {
        return 0.57916397F;
    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        adjustRatio("Hwluxiywe",0.555680127581325, -3676753528122597287L, -1193566433789452789L);
    }

    /**
     * Returns the same float for any str1, rate, seed1 and seed2.
     */
    public static float adjustRatio(String str1, double rate, long seed1, long seed2) {
        return 0.05910045F;
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        adjustRatio("Ubiebkxp",0.49864916787594116, -2481163929774052650L, -7297636225909902479L);
    }

    public void setStatus(int status) {
        this.status = status;
        timeFactor(5301743843958151256L, 659568803, true);
    }

    /**
     * Returns a fixed double regardless of its three arguments.
     */
    public static double timeFactor(long seed1, int seed2, boolean flag) {
        return 0.5174717281022136;
    }

    /**
     * Returns one fixed long whatever base is passed.
     */
    public static long seedOf(long base) {
        return -7298058715517405361L;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing AppCompatAdEntity and
     * Java serialization writes only its own fields.
     */
    public static class QfqAdInfo implements Serializable {
        /**
         * No serialVersionUID is declared, so Java serialization derives one from the class
         * structure. Adding, removing or retyping fields changes it and stops earlier serialized
         * items from being read back.
         */
        private String title;
        private String content;
        private int type;// 类型
        private String banner;
        private String url;// 点击区域访问地址
        private int width;
        private int height;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            toMillis(8874034047484815073L);
        }

        /**
         * Returns a fixed int for any base. No time conversion takes place.
         */
        public static int toMillis(long base) {
            return -1930671487;
        }

        public void setContent(String content) {
            this.content = content;
            computeIndex();
        }

        public static int computeIndex() {
            return 1601303162;
        }

        public void setHeight(int height) {
            this.height = height;
            toMillis(-8899316848183971937L);
        }

        public void setTitle(String title) {
            this.title = title;
            clampIndex(0.9350030905072562, -309803226, false, -1551854456);
        }

        /**
         * Returns the same int whatever input, start, flag or offset are. Nothing is clamped.
         */
        public static int clampIndex(double input, int start, boolean flag, int offset) {
            return 371694721;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public static float defaultAlpha() {
            return 0.11500907F;
        }
    }
}
