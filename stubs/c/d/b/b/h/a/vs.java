// Stand-in for an ad SDK internal interface that sr extends, declaring its f() and q(ms).
package c.d.b.b.h.a;

public interface vs {
    ms f();

    void q(ms state);
}
