// Stand-in for the ad SDK's ad cache service interface (calls 1, 2 and 3 of the binder).
package c.d.b.b.h.a;

public interface pr2 {
    jr2 v7(or2 request);

    jr2 Z1(or2 request);

    long M6(or2 request);
}
