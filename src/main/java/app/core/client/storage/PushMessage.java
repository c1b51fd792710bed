/*
 * Carries a push message's action, title, content and two extra strings across Android Parcels.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR uses the constructor to rebuild instances. Changing one order
 * without the other shifts every field into the wrong slot. The helper calls placed around the
 * reads and writes return fixed values and touch neither the parcel nor the fields.
 */
package app.core.client.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;


    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        floatFromLongStringFloatLong(1656449572834878706L, "Buucux", 0.99761367F, -199135178063000843L);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
        longFromDouble(0.7104621360984527D);
    }

    public PushMessage(Parcel in) {
        floatFromInt(-602943634);
        // Reads in exactly the order writeToParcel writes, and a null string that was written
        // comes back as null.
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        item1 = in.readString();
        floatFromInt(-2095732714);
    }

    public PushMessage() {
        floatFromLongStringFloatLong(2225271690944581909L, "Yfedw", 0.6478996F, -1258689174767725754L);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public static long longFromStringFloat(String text, float floatValue) {
            return 3906423468237869137L;
        }

        public static int intFromDoubleIntFloat(double doubleValue, int intValue, float floatValue) {
            return 270488765;
        }

    };

    public static float floatFromInt(int intValue) {
        return 0.70182705F;
    }

    public static float floatFromLongStringFloatLong(long longValue, String text, float floatValue, long otherLong) {
        return 0.67369604F;
    }

    public static void longFromDouble(double doubleValue) {

    }

}
