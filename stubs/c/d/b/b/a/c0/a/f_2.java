// Stand-in for an ad SDK internal type: an ad overlay listener of an ad web view (sr.A0, sr.O0, sr.W, sr.x0; a type only).
package c.d.b.b.a.c0.a;

public class f_2 {}
