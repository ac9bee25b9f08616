// Stand-in for an ad SDK internal type: web status (sr.f0(), sr.w) (a type only).
package c.d.b.b.h.a;

public class uq2 {}
