// Stand-in for an ad SDK internal interface that sr extends, declaring its k(String, uq).
package c.d.b.b.h.a;

public interface b9 {
    void k(String key, uq value);
}
