// Stand-in for the ad SDK's ad cache request: the cache key it asks for.
package c.d.b.b.h.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class or2 implements Parcelable {
    public static final Parcelable.Creator<or2> CREATOR = new Parcelable.Creator<or2>() {
        @Override
        public or2 createFromParcel(Parcel in) {
            return new or2(in.readString());
        }

        @Override
        public or2[] newArray(int size) {
            return new or2[size];
        }
    };

    public final String a;

    public or2(String key) {
        this.a = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.a);
    }
}
