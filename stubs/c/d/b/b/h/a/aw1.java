// Stand-in for an ad SDK internal type: a service of the component (st.i()) (a type only).
package c.d.b.b.h.a;

public class aw1 {}
