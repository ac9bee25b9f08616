// Stand-in for an ad SDK internal type: attachment listener that st.b registers on the component's event bus (a type only).
package c.d.b.b.h.a;

public class zb {}
