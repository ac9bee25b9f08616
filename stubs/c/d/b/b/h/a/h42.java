// Stand-in for an ad SDK internal type: what sr.c() returns (a type only).
package c.d.b.b.h.a;

public class h42 {}
