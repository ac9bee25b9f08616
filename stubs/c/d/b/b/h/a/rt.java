// Stand-in for the ad SDK's app component config: the version info and context set on its builder.
package c.d.b.b.h.a;

import android.content.Context;

public final class rt {
    public final zm a;
    public final Context b;

    public rt(a_2 builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    // Stand-in for the config's builder.
    public static final class a_2 {
        public zm a;
        public Context b;

        public final a_2 b(zm options) {
            this.a = options;
            return this;
        }

        public final a_2 d(Context context) {
            this.b = context;
            return this;
        }
    }
}
