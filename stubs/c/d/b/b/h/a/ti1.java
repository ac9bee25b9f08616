// Stand-in for an ad SDK internal type: slot time (sr.g(), sr.u0) (a type only).
package c.d.b.b.h.a;

public class ti1 {}
