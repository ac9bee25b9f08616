// Stand-in for the ad SDK's event handler of an ad web view (sr.e, sr.s, sr.B; a type only).
package c.d.b.b.h.a;

public interface c7<T> {}
