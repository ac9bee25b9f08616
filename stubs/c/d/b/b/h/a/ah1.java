// Stand-in for an ad SDK internal type: a component part (st.s()) (a type only).
package c.d.b.b.h.a;

public class ah1 {}
