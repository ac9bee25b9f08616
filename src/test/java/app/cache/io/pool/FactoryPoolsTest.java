/*
 * Checks the pools that FactoryPools makes: a list pool of size 1, and a simple pool that creates
 * Items through a supplier. Item exposes a RecycleVerifier, so the test can see the flag the pool
 * sets on release and clears on acquire.
 */
package app.cache.io.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class Item implements FactoryPools.Poolable {
        final RecycleVerifier verifier = new RecycleVerifier();
        @Override public RecycleVerifier getVerifier() { return verifier; }
    }

    // Rule: released lists come back empty; a full pool still resets; Poolable items track recycling
    @Test
    public void resetsOnRelease() {
        Pools.Pool<List<String>> lists = FactoryPools.listPoolOfSize(1);
        List<String> l = lists.acquire();
        l.add("x");
        assertTrue(lists.release(l));
        List<String> extra = new java.util.ArrayList<>(List.of("y"));
        // The pool already holds l, so extra is refused, yet it is still emptied.
        assertFalse(lists.release(extra));
        assertTrue(extra.isEmpty());
        assertSame(l, lists.acquire());
        assertTrue(l.isEmpty());
        // With the pool empty again, acquire has to create a new list.
        assertNotSame(l, lists.acquire());

        Pools.Pool<Item> items = FactoryPools.simplePool(2, Item::new);
        Item i = items.acquire();
        assertFalse(i.verifier.isRecycled);
        items.release(i);
        assertTrue(i.verifier.isRecycled);
        assertSame(i, items.acquire());
        assertFalse(i.verifier.isRecycled);
    }
}
