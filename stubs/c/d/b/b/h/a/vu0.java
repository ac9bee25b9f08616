// Stand-in for the ad SDK's signal source combining a tu0 source and a component service.
package c.d.b.b.h.a;

public final class vu0 {
    public final tu0 a;
    public final aw1 b;

    public vu0(tu0 contextSource, aw1 service) {
        this.a = contextSource;
        this.b = service;
    }
}
