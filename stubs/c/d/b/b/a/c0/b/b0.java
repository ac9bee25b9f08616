// Stand-in for an ad SDK set-up step given a context; keeps it.
package c.d.b.b.a.c0.b;

import android.content.Context;

public final class b0 {
    public static volatile Context b;

    public static void a(Context context) {
        b = context;
    }
}
