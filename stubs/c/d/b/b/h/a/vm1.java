// Stand-in for the ad SDK's function step of a chained task: turns one value into another and may throw.
package c.d.b.b.h.a;

public interface vm1 {
    Object apply(Object obj) throws Exception;
}
