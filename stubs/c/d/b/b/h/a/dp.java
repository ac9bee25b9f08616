// Stand-in for an ad SDK internal interface that sr extends, declaring its a() and getContext().
package c.d.b.b.h.a;

import android.app.Activity;
import android.content.Context;

public interface dp {
    Activity a();

    Context getContext();
}
