// Stand-in for the ad SDK's transforming list iterator: holds the backing iterator; a(Object) turns each element.
package c.d.b.b.h.a;

import java.util.ListIterator;

public abstract class fu1 {
    public final ListIterator b;

    public fu1(ListIterator backingIterator) {
        this.b = backingIterator;
    }

    public abstract Object a(Object from);
}
