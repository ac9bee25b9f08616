// Stand-in for the ad SDK's flag definitions: the two flags st.java reads (off unless a test sets them), and the set-up with a context.
package c.d.b.b.h.a;

import android.content.Context;

public final class n0 {
    public static volatile boolean D3;
    public static volatile boolean h0;
    public static volatile Context b;

    public static void a(Context context) {
        b = context;
    }
}
