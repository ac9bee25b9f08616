// Stand-in for an ad SDK internal type: ad metadata (sr.R0) (a type only).
package c.d.b.b.h.a;

public class b3 {}
