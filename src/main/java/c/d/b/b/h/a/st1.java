/*
 * Iterator wrapper whose a maps each element through the function held in the c_4 field of the
 * stored pt1.
 */
package c.d.b.b.h.a;

import java.util.ListIterator;

public final class st1 extends fu1 {

    public final pt1 c;

    public st1(pt1 task, ListIterator backingIterator) {
        super(backingIterator);
        this.c = task;
    }

    @Override
    public final Object a(Object from) {
        return c.c_4.apply(from);
    }
}
