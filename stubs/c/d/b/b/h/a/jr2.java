// Stand-in for the ad SDK's ad cache entry: the cached content, read back from the cache service.
package c.d.b.b.h.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class jr2 implements Parcelable {
    public static final Parcelable.Creator<jr2> CREATOR = new Parcelable.Creator<jr2>() {
        @Override
        public jr2 createFromParcel(Parcel in) {
            return new jr2(in.readString());
        }

        @Override
        public jr2[] newArray(int size) {
            return new jr2[size];
        }
    };

    public final String a;

    public jr2(String content) {
        this.a = content;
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
