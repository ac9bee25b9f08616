// Stand-in for the ad SDK's ad request component: the request it was made for.
package c.d.b.b.h.a;

public final class rb1 {
    public final bd1 a;

    public rb1(bd1 adRequest) {
        this.a = adRequest;
    }
}
