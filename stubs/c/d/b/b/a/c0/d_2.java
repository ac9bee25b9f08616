// Stand-in for an ad SDK internal type: what sr.i() returns (a type only).
package c.d.b.b.a.c0;

public class d_2 {}
