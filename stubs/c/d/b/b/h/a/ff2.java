// Stand-in for the ad SDK's parcel helpers: a parcelable written and read with a presence flag.
package c.d.b.b.h.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class ff2 {
    public static void d(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T b(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
