// Stand-in for an ad SDK internal type: ad options of an ad web view (sr.R, sr.x()) (a type only).
package c.d.b.b.h.a;

public class g3 {}
