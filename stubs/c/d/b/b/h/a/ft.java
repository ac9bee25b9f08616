// Stand-in for an ad SDK internal type: what sr.M() returns (a type only).
package c.d.b.b.h.a;

public class ft {}
