// Stand-in for the ad SDK's default app component overrides (none).
package c.d.b.b.h.a;

public final class mu implements yv.a_2 {}
