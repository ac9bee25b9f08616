// Stand-in for an ad SDK internal interface that sr extends, declaring its g().
package c.d.b.b.h.a;

public interface zs {
    ti1 g();
}
