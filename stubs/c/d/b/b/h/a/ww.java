// Stand-in for the ad SDK's app component interface: a(oh, int) starts an ad request for an ad loader.
package c.d.b.b.h.a;

public interface ww {
    rb1 a(oh adloader, int promotionType);
}
