/*
 * An ArrayMap that caches its own hashCode: hashCode() computes the map's hash once and keeps it
 * in cachedHashCode, and each overridden mutator (clear, putAll, removeAt, setValueAt, put) resets
 * that field to 0 before delegating, so the next hashCode() call recomputes it.
 */
package app.cache.io;

public final class HashCachingLruCache<K, V> extends androidx.collection.ArrayMap<K, V> {
    public int cachedHashCode;

    @Override
    public void clear() {
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero also means "not yet computed", so a map whose real hash is 0 recomputes it on every
        // call.
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public void putAll(androidx.collection.SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        cachedHashCode = 0;
        return super.put(key, value);
    }
}
