// Stand-in for an ad SDK internal interface that sr extends, declaring its b(), c() and p().
package c.d.b.b.h.a;

public interface lr {
    zm b();

    h42 c();

    c1 p();
}
