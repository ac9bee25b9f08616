// Stand-in for an ad SDK internal type: ad slot info, what ss.j() and sr.j() return (a type only).
package c.d.b.b.h.a;

public class zi1 {}
