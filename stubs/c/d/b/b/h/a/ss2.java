// Stand-in for an ad SDK protobuf message; only its nested enum b_2 is used.
package c.d.b.b.h.a;

public final class ss2 {
    // Stand-in for the message's enum: numbers 0 to 2; b(int) gives the value for a number, or null for an unknown one.
    public enum b_2 {
        a,
        c,
        d;

        public static b_2 b(int id) {
            return id >= 0 && id < values().length ? values()[id] : null;
        }
    }
}
