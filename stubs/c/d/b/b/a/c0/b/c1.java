// Stand-in for the ad SDK's shared preferences holder: c(Context) sets it up with a context, which it keeps.
package c.d.b.b.a.c0.b;

import android.content.Context;

public final class c1 {
    public volatile Context a;

    public final void c(Context context) {
        this.a = context;
    }
}
