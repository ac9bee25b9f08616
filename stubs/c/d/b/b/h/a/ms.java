// Stand-in for an ad SDK internal type: ad web view state (sr.f(), sr.q) (a type only).
package c.d.b.b.h.a;

public class ms {}
