// Stand-in for an ad SDK internal type: a component part (st.p()) (a type only).
package c.d.b.b.h.a;

public class ez {}
