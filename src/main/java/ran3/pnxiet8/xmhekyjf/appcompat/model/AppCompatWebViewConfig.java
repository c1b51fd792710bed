/*
 * Carries the settings for a web view screen (address, title, orientation, toolbar status, status
 * bar colour and the back, close, intercept-back and refresh flags) as a Parcelable, so it can be
 * passed between Android components. An instance is made in one of two ways. Builder.build copies
 * the builder's fields into a fresh object through the private constructor, and CREATOR rebuilds
 * one from a Parcel, reading it in exactly the order writeToParcel writes it. Fields are only
 * assigned in those two paths, and the class exposes getters but no setters.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCompatWebViewConfig implements Parcelable {

    private String url;
    private boolean hasBack;
    private boolean hasClose;
    private boolean hasInterceptBackBtn;
    private boolean hasRefresh;
    /**
     * Zero unless set; every constructor here starts it at 0 before any copy or read.
     */
    private int toolbarStatus;
    /**
     * Kept as the raw string it was given; nothing in this class parses or checks the colour.
     */
    private String statusBarColor;
    private String title;
    private int orientation;

    public int getOrientation() {
        return this.orientation;
    }

    public String getStatusBarColor() {
        return this.statusBarColor;
    }

    public String getTitle() {
        return this.title;
    }

    public int getToolbarStatus() {
        return this.toolbarStatus;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isHasBack() {
        return this.hasBack;
    }

    public boolean isHasClose() {
        return this.hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return this.hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return this.hasRefresh;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is url, title, orientation, refresh, back, close, intercept-back,
        // toolbarStatus, statusBarColor, and the Parcel constructor reads the same sequence.
        // Moving or adding one write without the matching read shifts every later value, for
        // example turning the toolbarStatus int into the colour string's bytes.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        // Each flag takes one byte, 1 for true and 0 for false; the reader counts any nonzero byte
        // as true.
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarStatus);
        // always written so the Parcel constructor reads the same layout
        dest.writeString(this.statusBarColor);

    }

    /**
     * Used only by Builder.build, which overwrites every field right after. The explicit false and
     * 0 values equal Java's defaults anyway.
     */
    private AppCompatWebViewConfig() {
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.toolbarStatus = 0;
    }

    /**
     * The default assignments are overwritten straight away by the reads below, so the result
     * depends only on the Parcel contents.
     */
    public AppCompatWebViewConfig(Parcel in) {
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.toolbarStatus = 0;
        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        this.hasRefresh = in.readByte() != 0;
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        this.statusBarColor = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels the type; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<AppCompatWebViewConfig> CREATOR = new Parcelable.Creator<AppCompatWebViewConfig>() {
        @Override
        public AppCompatWebViewConfig createFromParcel(Parcel source) {
            return new AppCompatWebViewConfig(source);
        }

        @Override
        public AppCompatWebViewConfig[] newArray(int size) {
            return new AppCompatWebViewConfig[size];
        }
    };

    /**
     * Zero because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable holder whose setters each return this, so calls can be chained. Any value not set
     * stays null, 0 or false in the built config.
     */
    public static class Builder {

        private String url;
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasInterceptBackBtn;
        private boolean hasRefresh;
        private int toolbarStatus;
        private String statusBarColor;
        private String title;
        private int orientation;

        public Builder() {
            this.hasRefresh = false;
            this.hasBack = false;
            this.hasClose = false;
            this.hasInterceptBackBtn = false;
            this.toolbarStatus = 0;
        }

        /**
         * Copies every field into a new config, so setter calls made after build do not change
         * configs already built. build can be called repeatedly to get separate instances; String
         * references are shared, which is harmless since strings are immutable.
         */
        public AppCompatWebViewConfig build() {
            AppCompatWebViewConfig config = new AppCompatWebViewConfig();
            config.url = this.url;
            config.hasBack = this.hasBack;
            config.hasClose = this.hasClose;
            config.hasInterceptBackBtn = this.hasInterceptBackBtn;
            config.hasRefresh = this.hasRefresh;
            config.toolbarStatus = this.toolbarStatus;
            config.statusBarColor = this.statusBarColor;
            config.title = this.title;
            config.orientation = this.orientation;
            return config;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        /**
         * The value is passed through unchecked; this class gives it no meaning.
         */
        public Builder orientation(int val) {
            this.orientation = val;
            return this;
        }

        public Builder statusBarColor(String color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder title(String val) {
            this.title = val;
            return this;
        }

        /**
         * Stored as given and written to the Parcel as an int.
         */
        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
