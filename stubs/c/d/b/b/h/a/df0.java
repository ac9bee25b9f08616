// Stand-in for an ad SDK internal type: a component part (st.t()) (a type only).
package c.d.b.b.h.a;

public class df0 {}
