// Stand-in for the ad SDK's dependency-injection factory: a provider that builds what get() returns.
package c.d.b.b.h.a;

public interface jc2<T> extends vc2<T> {}
