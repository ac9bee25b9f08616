// Stand-in for an ad SDK set-up step given the context and the shared preferences holder; keeps them.
package c.d.b.b.h.a;

import android.content.Context;

public final class pk {
    public static volatile Context b;
    public static volatile c.d.b.b.a.c0.b.c1 d;

    public static void a(Context context, c.d.b.b.a.c0.b.c1 prefs) {
        b = context;
        d = prefs;
    }
}
