/*
 * Singleton check that accepts an id exactly when ss2.b_2.b returns non-null for it.
 */
package c.d.b.b.h.a;

public final class st2 implements o72 {
    public static final o72 a = new st2();

    @Override
    public final boolean a(int id) {
        return ss2.b_2.b(id) != null;
    }
}
