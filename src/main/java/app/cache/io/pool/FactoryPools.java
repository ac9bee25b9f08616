/*
 * Builds object pools that create instances on demand through a Factory and clean them on return
 * through a Resetter. ResettingPool wraps an androidx Pools.Pool. acquire takes a pooled instance,
 * or calls the factory when the pool yields null; release resets the instance before handing it
 * back. Instances that implement Poolable have their RecycleVerifier flag set to false on acquire
 * and to true on release. simplePool and listPoolOfSize build on a SynchronizedPool of the given
 * capacity, and list pools clear each list as it is released.
 */
package app.cache.io.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * Resets an instance before it goes back into the pool.
     */
    public interface Resetter<T> {
        /**
         * Reset the data in an instance so it can be reused.
         *
         * @param object The instance that must be cleared before it can be reused.
         */
        void reset(T object);
    }

    /**
     * Interface for marking an object for use in a pool.
     */
    public interface Poolable {
        /**
         * Returns the verifier that tracks whether the instance is recycled.
         */
        RecycleVerifier getVerifier();
    }

    /**
     * Interface for creating new objects when necessary.
     */
    public interface Factory<T> {
        /**
         * Return a new instance.
         */
        T create();
    }

    /**
     * One stateless instance serves every element type, through the unchecked cast in
     * noOpResetter.
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> withDefaultResetter(
        androidx.core.util.Pools.Pool<T> pool,
        Factory<T> factory
    ) {
        // Poolable objects get no data reset here; ResettingPool only flips their verifier flag.
        return withResetter(pool, factory, FactoryPools.<T>noOpResetter());
    }

    public static <T> androidx.core.util.Pools.Pool<T> withResetter(
        androidx.core.util.Pools.Pool<T> pool,
        Factory<T> factory,
        Resetter<T> resetter
    ) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> simplePool(
        int size,
        Factory<T> factory
    ) {
        return withDefaultResetter(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> listPool() {
        // Holds up to 20 lists. Once a SynchronizedPool is full, its release returns false and
        // does not keep the extra list.
        return listPoolOfSize(20);
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> listPoolOfSize(int size) {
        return withResetter(
            new androidx.core.util.Pools.SynchronizedPool<List<T>>(size),
            new Factory<List<T>>() {
                @Override
                public List<T> create() {
                    return new ArrayList<>();
                }
            },
            new Resetter<List<T>>() {
                @Override
                public void reset(final List<T> object) {
                    object.clear();
                }
            }
        );
    }

    public static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final androidx.core.util.Pools.Pool<T> pool;

        public ResettingPool(
            androidx.core.util.Pools.Pool<T> pool,
            Factory<T> factory,
            Resetter<T> resetter
        ) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool returns null, and only then is a new instance created; the verbose log
            // shows how often that happens.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
            }
            // The reset runs before the wrapped release, so an instance that a full pool turns
            // away has still been reset and marked recycled.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
