/*
 * Factory whose get builds a new js0 from the Context its provider supplies, then passes the
 * result through pc2.b with a null-return message.
 */
package c.d.b.b.h.a;

import android.content.Context;

public final class sr0 implements jc2 {
    public final vc2<Context> a;

    public sr0(vc2<Context> contextProvider) {
        this.a = contextProvider;
    }

    /**
     * Static alternative to the constructor; each call makes a new sr0.
     */
    public static sr0 a(vc2<Context> contextProvider) {
        return new sr0(contextProvider);
    }

    @Override
    public final Object get() {
        // A fresh js0 is made on every call; nothing is cached.
        js0 provided = new js0(this.a.get());
        pc2.b(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
