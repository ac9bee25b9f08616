// Stand-in for an ad SDK internal interface that sr extends, declaring its u().
package c.d.b.b.h.a;

public interface et {
    kt u();
}
