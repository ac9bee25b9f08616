// Stand-in for an ad SDK internal object built from a context (what sr0 provides).
package c.d.b.b.h.a;

import android.content.Context;

public final class js0 {
    public final Context a;

    public js0(Context context) {
        this.a = context;
    }
}
