// Stand-in for the ad SDK's null check for provided values.
package c.d.b.b.h.a;

public final class pc2 {
    public static <T> T b(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
