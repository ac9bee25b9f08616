// Stand-in for the ad SDK's base binder proxy: makes request parcels with the interface token and sends them through the remote binder.
package c.d.b.b.h.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ef2 {
    public final IBinder a;
    public final String b;

    public ef2(IBinder remote, String descriptor) {
        this.a = remote;
        this.b = descriptor;
    }

    public final Parcel z1() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.b);
        return data;
    }

    // Sends the call and returns the reply, after reading the reply's exception header (the remote writes writeNoException first).
    public final Parcel G0(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }
}
