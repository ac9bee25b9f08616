/*
 * Calls a few classes of this package directly and asserts the instances, fields and values they
 * return. The last test talks to an in-process Binder, which checks and answers each transaction a
 * proxy sends. After each test the static st.a is set back to null.
 */
package c.d.b.b.h.a;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkFragmentsTest {

    @After
    public void reset() {
        // Static field set during componentSetUp; cleared so the next test starts from null.
        st.a = null;
    }

    // The app component is set up once, registers listeners and starts ad requests
    @Test
    public void componentSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        zb listener = new zb();
        st comp = st.b(app, listener, 3);
        // Two later lookups with other arguments return the same instance as the first call.
        assertSame(comp, st.A(app, 1));
        assertSame(comp, st.c(new zm(1, 1, true, false), app, new mu()));
        assertTrue(comp.k().a.contains(listener));
        assertSame(app, c.d.b.b.a.c0.t.g().b);
        assertEquals(3, c.d.b.b.a.c0.t.g().e.b);
        assertSame(app, c.d.b.b.a.c0.t.g().r().a);
        oh loader = new oh();
        rb1 req = comp.a(loader, 2);
        assertSame(loader, req.a.a);
        assertEquals(2, req.a.b);
        assertSame(app, ((js0) sr0.a(() -> app).get()).a);
    }

    // Rule: small fragments: sr1 table, st0 passes signals through, st1 applies its task, st2 knows enum numbers
    @Test
    public void fragments() throws Exception {
        // Both array indexes are the enum-style values minus one.
        assertEquals(1, sr1.a[vr1.c - 1]);
        assertEquals(2, sr1.a[vr1.a - 1]);
        JSONObject json = new JSONObject().put("k", 1);
        assertSame(json, st0.a.apply(json));
        // Built with an empty list iterator, so only the pt1 function acts on the input: "x"
        // becomes "x!".
        st1 t = new st1(new pt1(o -> o + "!"), new ArrayList<>().listIterator());
        assertEquals("x!", t.a("x"));
        assertTrue(st2.a.a(0) && st2.a.a(2));
        assertFalse(st2.a.a(3) || st2.a.a(-1));
    }

    // Rule: sr2 sends calls 1, 2 and 3 with the service token and request, and reads the replies
    @Test
    public void cacheServiceTransactions() {
        List<String> calls = new ArrayList<>();
        // Answers each transaction in-process: it checks the interface token, reads the request
        // key and records "code:key". Code 3 replies with the key length, so "hello" gives 5;
        // other codes reply with an object, or with null when the key is "none".
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.cache.ICacheService");
                String key = ff2.b(data, or2.CREATOR).a;
                calls.add(code + ":" + key);
                reply.writeNoException();
                if (code == 3) {
                    reply.writeLong(key.length());
                } else {
                    ff2.d(reply, key.equals("none") ? null : new jr2("c" + code + "-" + key));
                }
                return true;
            }
        };
        // The proxy wraps the local Binder, so each call reaches onTransact in the same process.
        sr2 proxy = new sr2(remote);
        assertEquals("c1-ad", proxy.v7(new or2("ad")).a);
        assertEquals("c2-ad", proxy.Z1(new or2("ad")).a);
        assertNull(proxy.v7(new or2("none")));
        assertEquals(5L, proxy.M6(new or2("hello")));
        // The recorded order shows each proxy call sent exactly one transaction, with codes 1, 2,
        // 1 and 3.
        assertEquals(List.of("1:ad", "2:ad", "1:none", "3:hello"), calls);
    }
}
