// Stand-in for the ad SDK's wrapper of an object passed across a binder (sr.G, sr.H0; a type only).
package c.d.b.b.f;

public class a_2 {}
