// Stand-in for the ad SDK's protobuf enum verifier: whether a number names a known enum value.
package c.d.b.b.h.a;

public interface o72 {
    boolean a(int id);
}
