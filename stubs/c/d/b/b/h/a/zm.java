// Stand-in for the ad SDK's version info: SDK version, source, and two flags.
package c.d.b.b.h.a;

public final class zm {
    public final int a;
    public final int b;
    public final boolean c;
    public final boolean d;

    public zm(int version, int source, boolean flag1, boolean flag2) {
        this.a = version;
        this.b = source;
        this.c = flag1;
        this.d = flag2;
    }
}
