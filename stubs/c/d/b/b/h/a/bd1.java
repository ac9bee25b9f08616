// Stand-in for the ad SDK's ad request of an ad loader: the loader and the promotion type.
package c.d.b.b.h.a;

public final class bd1 {
    public final oh a;
    public final int b;

    public bd1(oh adloader, int promotionType) {
        this.a = adloader;
        this.b = promotionType;
    }
}
