/*
 * Describes an ad placement request: channel, ad code, action and task ids, user, accepted view
 * size, video orientation, interaction type and a splash flag. Slots are created through the
 * nested Builder. Its setters each return the builder so calls can chain, and build copies the
 * builder's fields into a new slot. errChannel and param have no builder counterpart, so they can
 * only be set on the built slot through its own setters. The slot offers getters for every field
 * but setters only for errChannel, isOtherSplash and param.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

public class AppCompatAdSlot {
    /**
     * Returns a fixed string. The static initializer and setParam call it and throw the result
     * away.
     */
    public static String initTag(){
        return "Aydbvp";
    }
    /**
     * Returns a fixed string whatever the arguments are. setErrChannel and setOtherSplash discard
     * it.
     */
    public static String buildTag(double arg0, long arg1, boolean arg2, double arg3){
        return "Anknjo";
    }

    public static float scaleValue(float arg0, long arg1, float arg2, int arg3){
        return 0.8714871f;
    }
    //广告类型
    private String channel;
    //广告代码位
    private String adCode;
    private String actionId;
    private String taskId;
    //userId
    private String userId;
    /**
     * build never assigns param, so a freshly built slot holds 0 until setParam is called.
     * errChannel likewise stays null until setErrChannel runs.
     */
    private int   param;
    //错误渠道链
    private String errChannel;
    //广告宽度
    private int adWidth;
    //广告高度
    private int adHeight;
    //视频类型
    private int orientation;
    //广告交互类型
    private int interactionType;
    //开屏其他广告标记
    private boolean isOtherSplash;

    static {
        // Runs once when the class is loaded. The returned tag is not kept anywhere.
        initTag();
    }

    //视频横向
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    //视频竖向
    public static int VIDEO_ORIENTATION_VERTICAL;

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        // buildTag is static, so calling it through this neither reads nor changes the instance.
        this.buildTag(0.09756375622521252, -4221021829098373149L, true, 0.6945520308525368);
    }

    public void setOtherSplash(boolean isOtherSplash) {
        this.isOtherSplash = isOtherSplash;
        this.buildTag(0.5531849646257163, 8064462508870056290L, true, 0.6949683993299891);
    }

    public void setParam(int param) {
        this.param = param;
        this.initTag();
    }

    /**
     * Collects slot settings before a slot exists. Each field starts at its Java default (null, 0
     * or false) until its setter runs. build does not reset the builder, so calling build twice
     * yields two separate slots with the same values.
     */
    public static class Builder {
        //广告类型
        private String channel;
        //广告代码位
        private String adCode;
        private String actionId;
        private String taskId;
        //userId
        private String userId;
        //广告宽度
        private int adWidth;
        //广告高度
        private int adHeight;
        //视频类型
        private int orientation;
        //广告交互类型
        private int interactionType;
        //开屏其他广告标记
        private boolean isOtherSplash;

        public Builder() {
            this.markSlot(0.28791091609822794);
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;

            this.markUpdate(0.1399954F, 0.8957005312817904, 7392336487620327382L, 0.4655121632678916);
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;

            this.markSlot(0.30337931236639637);
            return this;
        }

        /**
         * Takes width and height in a single call. No range check is made, so values such as 0 or
         * negatives pass straight into the built slot.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;

            this.markSlot(0.3439307570910586);
            return this;
        }

        /**
         * Creates a new slot on every call and writes its private fields directly, which is
         * allowed because Builder is nested in AppCompatAdSlot. The markSlot calls between the
         * assignments touch no field, so the copy order does not matter.
         */
        public AppCompatAdSlot build() {
            AppCompatAdSlot adConfig = new AppCompatAdSlot();
            adConfig.adCode = adCode;
            adConfig.adWidth = adWidth;
            adConfig.adHeight = adHeight;
            this.markSlot(0.3111859872944489);
            adConfig.userId = userId;
            adConfig.actionId = actionId;
            adConfig.taskId = taskId;
            adConfig.channel = channel;
            this.markSlot(0.666784342745016);
            adConfig.orientation = orientation;
            adConfig.interactionType = interactionType;
            adConfig.isOtherSplash = isOtherSplash;
            this.markSlot(0.2515258893867228);
            return adConfig;
        }

        public Builder channel(String channel) {
            this.channel = channel;

            this.markUpdate(0.76812613F, 0.20736723408726487, -500753304843860961L, 0.2685492412048188);
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;

            this.markUpdate(0.9306074F, 0.9771682181041763, -8108870534601271750L, 0.6929700977302138);
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;

            this.markSlot(0.39285919013398984);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;

            this.markSlot(0.9757945826673325);
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;

            this.markUpdate(0.95007086F, 0.2504455608887879, 8748156082717623726L, 0.4439428688449931);
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;

            this.markUpdate(0.4616797F, 0.12963167069629922, -2800669777189761791L, 0.6758800351998474);
            return this;
        }

        /**
         * Returns a constant and ignores its argument. The builder methods that call it discard
         * the value.
         */
        public static double markSlot(double arg0) {
            return 0.08129910369540028;
        }

        /**
         * Returns a constant whatever the arguments are. Its callers discard it, so the builder
         * state depends only on the field assignments.
         */
        public static long markUpdate(float arg0, double arg1, long arg2, double arg3) {
            return 8942098136493370908L;
        }



    }
}
