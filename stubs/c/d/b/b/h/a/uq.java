// Stand-in for an ad SDK internal type: a value that sr.k stores under a key (a type only).
package c.d.b.b.h.a;

public class uq {}
