// Stand-in for an ad SDK internal type: the component's executor (st.e()) (a type only).
package c.d.b.b.h.a;

public class bo1 {}
