/*
 * Keeps one process-wide component in the static field a, guarded by the class lock. A returns
 * that component if it exists, otherwise builds default zm options and hands off to c. c checks a
 * again under the lock, assembles the component through jv with rt and yv, and initializes many
 * static helpers with the context. When ov2.e().c is true for n0.D3 and false for n0.h0, it also
 * starts an mv0. b wraps A and registers a listener on the object returned by k. Subclasses supply
 * the abstract getters.
 */
package c.d.b.b.h.a;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public abstract class st implements ww {
  @GuardedBy("AppComponent.class")
  public static st a;

  /**
   * Returns the existing component, or initializes one with default options if none exists yet.
   */
  @Deprecated
  public static st A(Context context, int source) {
    // The lock is released before c is called, but c checks a again under the same lock, so two
    // racing callers still end up with one instance.
    synchronized (st.class) {
      if (a != null) {
        return a;
      }
    }

    zm options = new zm(204204000, source, true, false);

    return c(options, context, new mu());
  }

  /**
   * The listener is registered on every call, not only when the component is first created.
   */
  public static st b(Context applicationContext, zb attachmentListener, int source) {
    st appC = A(applicationContext, source);
    kn0 eventBus = appC.k();
    eventBus.c(attachmentListener);
    return appC;
  }

  /** Creates the shared component once and initializes its dependencies. */
  @Deprecated
  public static st c(
          zm options, Context context, yv.a_2 overrides) {
    synchronized (st.class) {
      // Only the first call runs the setup below; later calls return the existing a and ignore
      // their options, context and overrides.
      if (a == null) {
        jv factory = new jv(null);
        rt.a_2 configBuilder = new rt.a_2();
        configBuilder.b(options);
        configBuilder.d(context);
        rt config = new rt(configBuilder, null);
        factory.c(config);
        factory.a(new yv(overrides));
        // a is assigned before the remaining setup so that a.i() and a.e() further down work. If a
        // later step throws, a stays set and the setup is not retried.
        a = factory.b();
        n0.a(context);
        c.d.b.b.a.c0.t.g().k(context, options);

        c.d.b.b.a.c0.t.i().c(context);
        c.d.b.b.a.c0.t.c().v(context);
        c.d.b.b.a.c0.t.c().w(context);
        c.d.b.b.a.c0.t.c();
        c.d.b.b.a.c0.b.g1.P(context);
        c.d.b.b.a.c0.b.b0.a(context);
        c.d.b.b.a.c0.t.f().c(context);
        c.d.b.b.a.c0.t.x().a(context);

        // The preferences object gets the context before it is handed to pk.a.
        c.d.b.b.a.c0.b.c1 prefs = c.d.b.b.a.c0.t.g().r();
        prefs.c(context);
        pk.a(context, prefs);

        if (ov2.e().c(n0.D3) && !ov2.e().c(n0.h0)) {
          fs2 storage = new fs2(context);
          bs2 storageWrapper = new bs2(storage);
          tu0 contextSource = new tu0(context);
          aw1 service = a.i();
          vu0 combinedSource = new vu0(contextSource, service);
          c.d.b.b.a.c0.t.c();
          // The id is taken from a static g1 call and passed to mv0 along with the executor from
          // a.e().
          String diceId = c.d.b.b.a.c0.b.g1.x0();

          bo1 executor = a.e();
          mv0 adSignalService =
                  new mv0(context, options,
                          storageWrapper, combinedSource, diceId, executor);
          // The mv0 is started here and no reference to it is kept.
          adSignalService.c();
        }
      }
      return a;
    }
  }

  /** Getters to be reused by components that depend on this one. */
  public abstract aw1 i();
  public abstract vd1 q();
  public abstract fe0 r();
  public abstract ah1 s();
  public abstract df0 t();
  public abstract em0 u();
  public abstract v70 j();
  public abstract oi1 v();
  public abstract ew l();
  public abstract kn0 k();
  public abstract u41 w();
  public abstract q00 m();
  public abstract x41 x();
  public abstract hf1 n();
  public abstract ez p();
  public abstract dw0 y();
  public abstract bo1 e();
  public abstract Executor f();
  public abstract Executor h();
  public abstract vy o();
  public abstract ScheduledExecutorService g();
  public abstract ek1<gl0> z();


  public abstract rb1 d(bd1 adRequest);

  /**
   * Bundles the loader and promotion type into a bd1 and delegates to the subclass's d.
   */
  @Override
  public final rb1 a(oh adloader, int promotionType) {
    return d(new bd1(adloader, promotionType));
  }
}
