// Stand-in for the ad SDK's transforming task: the function c_4 it applies.
package c.d.b.b.h.a;

import java.util.function.Function;

public final class pt1 {
    public final Function<Object, Object> c_4;

    public pt1(Function<Object, Object> function) {
        this.c_4 = function;
    }
}
