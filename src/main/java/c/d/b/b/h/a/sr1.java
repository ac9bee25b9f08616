package c.d.b.b.h.a;

// Lookup table indexed by the ordinal of vr1 values.
public final class sr1 {
    public static final int[] a = new int[vr1.a().length];

    static {
        try {
            a[vr1.c - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[vr1.a - 1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
