// Stand-in for an ad SDK internal generic type: what st.z() returns (a type only).
package c.d.b.b.h.a;

public class ek1<T> {}
