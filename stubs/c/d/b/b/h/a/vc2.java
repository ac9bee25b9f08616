// Stand-in for the ad SDK's dependency-injection provider: get() hands out an instance.
package c.d.b.b.h.a;

public interface vc2<T> {
    T get();
}
