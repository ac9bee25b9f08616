/*
 * Stateless function, shared as the singleton a, that logs a JSONObject with a two-space indent
 * and returns the same object unchanged.
 */
package c.d.b.b.h.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class st0 implements vm1 {
    public static final vm1 a = new st0();

    @Override
    public final Object apply(Object obj) throws JSONException {
        // Input that is not a JSONObject fails here with ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        c.d.b.b.a.c0.b.a1.m("Ad request signals:");
        // toString(2) can throw JSONException, which apply declares.
        c.d.b.b.a.c0.b.a1.m(jSONObject.toString(2));
        return jSONObject;
    }
}
