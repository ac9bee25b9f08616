// Stand-in for an ad SDK internal interface that sr extends, declaring its i().
package c.d.b.b.a.c0;

public interface o {
    d_2 i();
}
