// Stand-in for an ad SDK internal type: a component part (st.v()) (a type only).
package c.d.b.b.h.a;

public class oi1 {}
