/*
 * Single-method interface supplying a zi1; sr inherits it and redeclares j.
 */
package c.d.b.b.h.a;

public interface ss {
    zi1 j();
}
