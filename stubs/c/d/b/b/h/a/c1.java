// Stand-in for an ad SDK internal type: what sr.p() returns (this package's c1) (a type only).
package c.d.b.b.h.a;

public class c1 {}
