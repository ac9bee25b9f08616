// Stand-in for an ad SDK internal type: ad web view listener (sr.O, sr.u()) (a type only).
package c.d.b.b.h.a;

public class kt {}
