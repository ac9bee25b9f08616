// Stand-in for the ad SDK's internal utilities: set-up with a context, and x0() giving this run's id (made once, at random).
package c.d.b.b.a.c0.b;

import android.content.Context;
import java.util.UUID;

public final class g1 {
    public static volatile Context a;
    public static final String b = UUID.randomUUID().toString();

    public static void P(Context context) {
        a = context;
    }

    public static String x0() {
        return b;
    }
}
