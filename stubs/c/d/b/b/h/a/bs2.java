// Stand-in for the ad SDK's wrapper of an fs2 storage.
package c.d.b.b.h.a;

public final class bs2 {
    public final fs2 a;

    public bs2(fs2 storage) {
        this.a = storage;
    }
}
