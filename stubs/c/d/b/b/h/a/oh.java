// Stand-in for an ad SDK internal type: ad loader that st.a passes on in an ad request (a type only).
package c.d.b.b.h.a;

public class oh {}
