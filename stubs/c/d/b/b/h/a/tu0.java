// Stand-in for the ad SDK's signal source on a context.
package c.d.b.b.h.a;

import android.content.Context;

public final class tu0 {
    public final Context a;

    public tu0(Context context) {
        this.a = context;
    }
}
