// Stand-in for an ad SDK internal interface that sr extends, declaring its getView().
package c.d.b.b.h.a;

import android.view.View;

public interface dt {
    View getView();
}
