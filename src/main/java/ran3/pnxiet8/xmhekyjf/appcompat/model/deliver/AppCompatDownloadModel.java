/*
 * Parcelable record for one download: package URL, package name, a callback string, a JSON options
 * string, a progress value and an auto-install switch. Fields are public and mutable. The Parcel
 * constructor reads them back in the same order that writeToParcel writes them.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCompatDownloadModel implements Parcelable {
    public String pkUrl;
    public String pkName;
    public String pgCallback;
    public String jsonOpt;
    public int progress;
    /**
     * Zero by default through the five-argument constructor. Any int is carried as is.
     */
    public int disAutoInstall;

    /**
     * Leaves disAutoInstall at 0, so callers that never pass it get that value.
     */
    public AppCompatDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = 0;
    }

    public AppCompatDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * The reads must match writeToParcel one for one (four strings, then progress, then
     * disAutoInstall), or every later field is shifted.
     */
    public AppCompatDownloadModel(Parcel in) {
        this.pkUrl = in.readString();
        this.pkName = in.readString();
        this.pgCallback = in.readString();
        this.jsonOpt = in.readString();
        this.progress = in.readInt();
        this.disAutoInstall = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkUrl);
        dest.writeString(this.pkName);
        dest.writeString(this.pgCallback);
        dest.writeString(this.jsonOpt);
        dest.writeInt(this.progress);
        dest.writeInt(this.disAutoInstall);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the model from a Parcel.
     */
    public static final Parcelable.Creator<AppCompatDownloadModel> CREATOR = new Parcelable.Creator<AppCompatDownloadModel>() {
        @Override
        public AppCompatDownloadModel createFromParcel(Parcel source) {
            return new AppCompatDownloadModel(source);
        }

        @Override
        public AppCompatDownloadModel[] newArray(int size) {
            return new AppCompatDownloadModel[size];
        }
    };
}
