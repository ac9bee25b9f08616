/*
 * Client-side binder proxy for the named cache service interface. Each method obtains a Parcel
 * from z1, writes the request into it with ff2.d, and sends it through G0 with transaction code 1,
 * 2 or 3. It then reads the reply and recycles it.
 */
package c.d.b.b.h.a;

import android.os.IBinder;
import android.os.Parcel;

public final class sr2 extends ef2 implements pr2 {
    public sr2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService");
    }

    @Override
    public final jr2 v7(or2 request) {
        Parcel data = z1();
        ff2.d(data, request);
        // The transaction code picks the remote method, so codes 1, 2 and 3 must line up with the
        // receiving side.
        Parcel reply = G0(1, data);
        jr2 result = ff2.b(reply, jr2.CREATOR);
        // Recycling comes only after the result has been read out of the reply, since a recycled
        // Parcel must not be read.
        reply.recycle();
        return result;
    }

    @Override
    public final jr2 Z1(or2 request) {
        Parcel data = z1();
        ff2.d(data, request);
        Parcel reply = G0(2, data);
        jr2 result = ff2.b(reply, jr2.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final long M6(or2 request) {
        Parcel data = z1();
        ff2.d(data, request);
        Parcel reply = G0(3, data);
        // The third call reads a raw long from the reply instead of a parcelable.
        long readLong = reply.readLong();
        reply.recycle();
        return readLong;
    }
}
