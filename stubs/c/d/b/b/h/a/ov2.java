// Stand-in for the ad SDK's flag reader: c(flag) gives the flag's value as n0 holds it.
package c.d.b.b.h.a;

public final class ov2 {
    public static final ov2 a = new ov2();

    public static ov2 e() {
        return a;
    }

    public final boolean c(boolean flag) {
        return flag;
    }
}
