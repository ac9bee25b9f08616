package app.cache.io;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ByteSizeCache<T, Y> {
    /**
     * Access-ordered (third argument true): get and put move an entry to the end, so iteration
     * starts at the least recently used entry.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<T, Entry<Y>>(100, 0.75f, true);
    public long maxSize;
    public long size;

    /**
     * @param size The maximum size of the cache, the units must match the units used in {@link #getSize(Y)}
     */
    public ByteSizeCache(long size) {
        maxSize = size;
    }

    /**
     *
     * @param item The item to measure.
     * @return By default, each item counts as 1, thereby making the cache limited by item count. Returns the size of the given item
     */
    public int getSize(Y item) {
        // Units must match maxSize. With this default, maxSize 1 caches nothing, because an item
        // of size 1 is not below the limit.
        return 1;
    }

    /**
     * Called when an item is evicted from the cache or an item is replaced with a different object for the same key.
     *
     * <p> This method does not need to be synchronized, the cache is already synchronized on all of it's public methods.
     * @param key The key of the resource that was evicted.
     * @param value The evicted resource.
     */
    @SuppressWarnings("UnusedParameters") // Argument left as an unused placeholder.
    public void onItemEvicted(T key, Y value) {
        // optional override
    }

    /**
     * Clears all items in the cache.
     */
    public void clearAll() {
        trimToSize(0);
    }

    public final void evictToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * Returns the item in the cache if present, or null.
     *
     * <p> A return value of null indicates that the input key has no corresponding value in the cache.
     */
    public synchronized Y get(T key) {
        Entry<Y> result = cache.get(key);
        return result != null ? result.value : null;
    }

    /**
     * Returns the maximum size of the cache.
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * Adds the item to the cache, returning the existing item, if present.
     *
     * <p> The size of the item will be determined by getSize(Y).
     *
     * <p> If the size of the item is at least the maximum cache size, it will not be cached.
     *
     * @return the existing item for the provided key, or null if no such item exists
     */
    public synchronized Y put(T key, Y item) {
        final int itemSize = getSize(item);
        // An oversized item is reported as evicted straight away and null is returned. Any
        // existing entry for the key is left untouched.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            // The new size is added before the old entry's size is removed, and trimming happens
            // only at the end. For example, max 10, size 8, replacing a 3 with a 4 gives 12, then
            // 9, and nothing is evicted.
            size += itemSize;
        }

        Entry<Y> old = cache.put(key, item == null ? null : new Entry<Y>(item, itemSize));
        if (old != null) {
            size -= old.size;

            // Re-putting an equal value does not trigger the eviction callback; only a different
            // replacement does.
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        evictToMaxSize();
        return old != null ? old.value : null;
    }

    /**
     * Removes the item in the cache and returns it, if present.
     *
     * @return the item for the given key
     */
    public synchronized Y remove(T key) {
        Entry<Y> value = cache.remove(key);
        if (value == null) {
            return null;
        }

        // Explicit removal does not call onItemEvicted.
        size -= value.size;
        return value.value;
    }

    /**
     * Trims the cache's size to the given size if it is larger than the given size.
     *
     * @param byteSize the maximum size of the cache
     */
    public synchronized void trimToSize(long byteSize) {
        while (size > byteSize) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = cache.entrySet().iterator();
            // The first entry in access order is the least recently used one. The loop stops once
            // size is at most byteSize, so clearAll() removes every sized entry.
            Map.Entry<T, Entry<Y>> last = iterator.next();
            Entry<Y> toRemove = last.getValue();
            size -= toRemove.size;
            T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove.value);
        }
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
