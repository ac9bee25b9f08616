// Stand-in for the ad SDK's int enum: the values a (1) and c (2), and a() listing them.
package c.d.b.b.h.a;

public final class vr1 {
    public static final int a = 1;
    public static final int c = 2;

    public static int[] a() {
        return new int[] {a, c};
    }
}
