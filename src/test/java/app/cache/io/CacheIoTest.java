/*
 * Tests a byte-size-limited LRU cache, a stream that must deliver an exact length, a pooled stream
 * that records read failures, and a map whose hash follows its contents. cache(max) makes a
 * ByteSizeCache that measures values by string length and logs each eviction as "key=value" into
 * evicted. JUnit creates a new instance for each test, so that list starts empty each time.
 */
package app.cache.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CacheIoTest {
    final List<String> evicted = new ArrayList<>();

    ByteSizeCache<String, String> cache(long max) {
        return new ByteSizeCache<String, String>(max) {
            @Override public int getSize(String v) { return v.length(); }
            @Override public void onItemEvicted(String k, String v) { evicted.add(k + "=" + v); }
        };
    }

    // LRU cache, limited stream, pooled stream and hash-caching map used together
    @Test
    public void cacheAndStreams() throws IOException {
        ByteSizeCache<String, String> c = cache(6);
        c.put("a", "11"); c.put("b", "22"); c.put("c", "33");
        assertEquals("11", c.get("a"));
        // Reading a made it the most recent entry, so adding d (8 > 6) evicts b, the least
        // recently used, and leaves a, c and d at 6.
        c.put("d", "44");
        assertEquals(List.of("b=22"), evicted);
        assertNull(c.get("b"));
        assertEquals(6, c.size);
        InputStream in = LengthLimitedInputStream.wrap(new ByteArrayInputStream("abc".getBytes()), 3);
        RecyclableInputStream r = RecyclableInputStream.obtain(in);
        byte[] buf = new byte[8];
        assertEquals(3, r.read(buf));
        assertEquals(-1, r.read());
        assertNull(r.getException());
        HashCachingLruCache<String, Integer> m = new HashCachingLruCache<>();
        m.put("x", 1);
        int h = m.hashCode();
        m.put("x", 2);
        // The hash follows the new value and matches a plain Map with the same entry, so a cached
        // hash does not go stale.
        assertNotEquals(h, m.hashCode());
        assertEquals(java.util.Map.of("x", 2).hashCode(), m.hashCode());
    }

    // Rule: replacement evicts only a different old value; oversized items are refused; remove and trimming
    @Test
    public void evictionAndReplacement() {
        ByteSizeCache<String, String> c = cache(10);
        c.put("a", "xxxx"); c.put("b", "yyyy");
        // Putting an equal value returns the old one and evicts nothing. A different value evicts
        // the old one, so b=yyyy is logged and the size drops from 8 to 7.
        assertEquals("xxxx", c.put("a", "xxxx"));
        assertTrue(evicted.isEmpty());
        assertEquals("yyyy", c.put("b", "zzz"));
        assertEquals(List.of("b=yyyy"), evicted);
        assertEquals(7, c.size);
        // A value of size 10 against a limit of 10 is refused: put returns null, the old value
        // stays, and the new pair is reported as evicted at once.
        assertNull(c.put("a", "0123456789"));
        assertEquals("xxxx", c.get("a"));
        assertEquals("a=0123456789", evicted.get(1));
        assertEquals("zzz", c.remove("b"));
        assertEquals(2, evicted.size());
        c.put("c", "cccc"); c.put("d", "dd");
        // The cache now holds a=4, c=4 and d=2, 10 in all; trimming to 6 drops a, the least
        // recently used.
        c.trimToSize(6);
        assertEquals("a=xxxx", evicted.get(2));
        c.clearAll();
        assertEquals(0, c.size);
        assertEquals(List.of("c=cccc", "d=dd"), evicted.subList(3, 5));
    }

    // Rule: a stream ending before its length fails; available reports the expected rest
    @Test
    public void shortStreamFails() throws IOException {
        LengthLimitedInputStream s = new LengthLimitedInputStream(new ByteArrayInputStream(new byte[6]), 10);
        assertEquals(10, s.available());
        assertEquals(0, s.read());
        assertEquals(5, s.read(new byte[8]));
        assertEquals(4, s.available());
        try {
            // The source ends after 6 of the 10 expected bytes, so this read throws instead of
            // returning -1.
            s.read(new byte[8]);
            fail();
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 10, but read: 6", e.getMessage());
        }
        try {
            new LengthLimitedInputStream(new ByteArrayInputStream(new byte[0]), 1).read();
            fail();
        } catch (IOException expected) {
        }
    }

    // Rule: a read failure is rethrown and recorded; release clears it and pools the instance
    @Test
    public void recordsReadFailure() {
        IOException boom = new IOException("boom");
        InputStream bad = new InputStream() {
            @Override public int read() throws IOException { throw boom; }
        };
        // POOL is static, so it is cleared first; this lets the final same-instance check see only
        // this instance.
        RecyclableInputStream.POOL.clear();
        RecyclableInputStream r = RecyclableInputStream.obtain(bad);
        for (int i = 0; i < 3; i++) {
            // Resetting exception each round shows that read(), read(byte[]) and skip each record
            // the failure on their own.
            r.exception = null;
            try {
                if (i == 0) r.read(); else if (i == 1) r.read(new byte[2]); else r.skip(1);
                fail();
            } catch (IOException e) {
                assertSame(boom, e);
            }
            assertSame(boom, r.getException());
        }
        r.release();
        assertNull(r.getException());
        RecyclableInputStream again = RecyclableInputStream.obtain(new ByteArrayInputStream(new byte[1]));
        assertSame(r, again);
    }
}
