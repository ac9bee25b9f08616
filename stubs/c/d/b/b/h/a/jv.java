// Stand-in for the ad SDK's app component builder: takes the config and module, and b() builds the component.
package c.d.b.b.h.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class jv {
    public rt a;
    public yv b;

    public jv(Object unused) {
    }

    public final jv c(rt config) {
        this.a = config;
        return this;
    }

    public final jv a(yv module) {
        this.b = module;
        return this;
    }

    public final st b() {
        return new a_2(this.a, this.b);
    }

    // Stand-in for the built app component: one instance of each part, made when it is built.
    public static final class a_2 extends st {
        public final rt config;
        public final yv module;
        public final aw1 i = new aw1();
        public final vd1 q = new vd1();
        public final fe0 r = new fe0();
        public final ah1 s = new ah1();
        public final df0 t = new df0();
        public final em0 u = new em0();
        public final v70 j = new v70();
        public final oi1 v = new oi1();
        public final ew l = new ew();
        public final kn0 k = new kn0();
        public final u41 w = new u41();
        public final q00 m = new q00();
        public final x41 x = new x41();
        public final hf1 n = new hf1();
        public final ez p = new ez();
        public final dw0 y = new dw0();
        public final bo1 e = new bo1();
        // Its thread starts only when a task is given to it.
        public final ScheduledExecutorService g = Executors.newSingleThreadScheduledExecutor();
        public final vy o = new vy();
        public final ek1<gl0> z = new ek1<>();

        public a_2(rt config, yv module) {
            this.config = config;
            this.module = module;
        }

        @Override public final aw1 i() { return i; }
        @Override public final vd1 q() { return q; }
        @Override public final fe0 r() { return r; }
        @Override public final ah1 s() { return s; }
        @Override public final df0 t() { return t; }
        @Override public final em0 u() { return u; }
        @Override public final v70 j() { return j; }
        @Override public final oi1 v() { return v; }
        @Override public final ew l() { return l; }
        @Override public final kn0 k() { return k; }
        @Override public final u41 w() { return w; }
        @Override public final q00 m() { return m; }
        @Override public final x41 x() { return x; }
        @Override public final hf1 n() { return n; }
        @Override public final ez p() { return p; }
        @Override public final dw0 y() { return y; }
        @Override public final bo1 e() { return e; }
        @Override public final Executor f() { return g; }
        @Override public final Executor h() { return g; }
        @Override public final vy o() { return o; }
        @Override public final ScheduledExecutorService g() { return g; }
        @Override public final ek1<gl0> z() { return z; }

        @Override
        public final rb1 d(bd1 adRequest) {
            return new rb1(adRequest);
        }
    }
}
