// Stand-in for the ad SDK's event bus of the app component: keeps the attachment listeners registered with c(zb).
package c.d.b.b.h.a;

import java.util.LinkedHashSet;
import java.util.Set;

public final class kn0 {
    public final Set<zb> a = new LinkedHashSet<>();

    public final synchronized void c(zb listener) {
        this.a.add(listener);
    }
}
