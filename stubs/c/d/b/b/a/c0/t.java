// Stand-in for the ad SDK's internal service locator: every accessor gives the one instance, which keeps the context and version info it is set up with.
package c.d.b.b.a.c0;

import android.content.Context;
import c.d.b.b.a.c0.b.c1;
import c.d.b.b.h.a.zm;

public final class t {
    public static final t a = new t();
    public final c1 d = new c1();
    public volatile Context b;
    public volatile zm e;

    public static t g() {
        return a;
    }

    public static t i() {
        return a;
    }

    public static t c() {
        return a;
    }

    public static t f() {
        return a;
    }

    public static t x() {
        return a;
    }

    public final void k(Context context, zm options) {
        this.b = context;
        this.e = options;
    }

    public final c1 r() {
        return this.d;
    }

    public final void c(Context context) {
        this.b = context;
    }

    public final void v(Context context) {
        this.b = context;
    }

    public final void w(Context context) {
        this.b = context;
    }

    public final void a(Context context) {
        this.b = context;
    }
}
