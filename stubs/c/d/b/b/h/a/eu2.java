// Stand-in for an ad SDK internal interface that sr extends (no methods of its own).
package c.d.b.b.h.a;

public interface eu2 {}
