// Stand-in for the ad SDK's storage on a context (used by the ad signal service).
package c.d.b.b.h.a;

import android.content.Context;

public final class fs2 {
    public final Context a;

    public fs2(Context context) {
        this.a = context;
    }
}
