// Stand-in for the ad SDK's ad signal service: holds what it is made with; c() starts it.
package c.d.b.b.h.a;

import android.content.Context;

public final class mv0 {
    public final Context a;
    public final zm b;
    public final bs2 c;
    public final vu0 d;
    public final String e;
    public final bo1 f;
    public boolean g;

    public mv0(Context context, zm options, bs2 storage, vu0 source, String diceId, bo1 executor) {
        this.a = context;
        this.b = options;
        this.c = storage;
        this.d = source;
        this.e = diceId;
        this.f = executor;
    }

    public final void c() {
        this.g = true;
    }
}
