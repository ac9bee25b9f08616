// Stand-in for an ad SDK internal type: a component part, the element type of st.z() (a type only).
package c.d.b.b.h.a;

public class gl0 {}
