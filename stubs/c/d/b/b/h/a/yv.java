// Stand-in for the ad SDK's app component module: the overrides it is made with.
package c.d.b.b.h.a;

public final class yv {
    public final a_2 a;

    public yv(a_2 overrides) {
        this.a = overrides;
    }

    // Stand-in for the module's overrides type.
    public interface a_2 {}
}
