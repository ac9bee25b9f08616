// Stand-in for the ad SDK's predicate type, here a filter of ad web view handlers (sr.B; a type only).
package c.d.b.b.e.s;

public interface n<T> {}
