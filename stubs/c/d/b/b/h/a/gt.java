// Stand-in for an ad SDK internal interface that sr extends, declaring its setBackgroundColor(int).
package c.d.b.b.h.a;

public interface gt {
    void setBackgroundColor(int color);
}
