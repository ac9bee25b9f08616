package app.cache.io;

/**
 * Zero doubles as "not yet computed", so a map whose real hash is 0 is rehashed on every call.
 * Each mutating override below clears the cache before delegating.
 */
public final class HashCachingLruCache<K, V> extends b.f.a_2<K, V> {
    public int cachedHashCode;

    @Override
    public void clear() {
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public void j(b.f.g<? extends K, ? extends V> map) {
        cachedHashCode = 0;
        super.j(map);
    }

    @Override
    public V k(int index) {
        cachedHashCode = 0;
        return super.k(index);
    }

    @Override
    public V l(int index, V value) {
        cachedHashCode = 0;
        return super.l(index, value);
    }

    @Override
    public V put(K key, V value) {
        cachedHashCode = 0;
        return super.put(key, value);
    }
}
