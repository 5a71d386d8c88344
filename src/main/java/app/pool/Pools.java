/*
 * Object pool on top of androidx SimplePool, in which build wraps a fixed-capacity SimplePool in a
 * FactoryPool. FactoryPool makes a new object through the Factory whenever the pool is empty, so
 * acquire never returns empty-handed unless the factory does. Objects that implement Poolable have
 * their pool-state flag cleared on acquire and set on release. release runs the Resetter before
 * handing the object back, and build always supplies the no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class Pools {

    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> build(int size, Factory<T> factory) {
        // SimplePool throws IllegalArgumentException when size is 0 or less. size caps how many
        // released objects are kept, not how many can be acquired.
        final SimplePool<T> pool = new SimplePool<>(size);

        // The unchecked cast holds because the no-op resetter never touches its argument.
        return new FactoryPool<>(pool, factory, (Resetter<T>) NO_OP_RESETTER);
    }

    public interface Poolable {
        PoolStateTracker.PoolState getPoolState();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final SimplePool<T> pool;

        public FactoryPool(SimplePool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the release attempt, so an instance that a full pool rejects
            // still reads as in the pool.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().inPool = true;
            }
            // The resetter runs before the pool's capacity check, so it also applies to objects
            // that are then dropped.
            resetter.reset(instance);
            // Returns false when the pool is full and the object is discarded. SimplePool throws
            // IllegalStateException if the same instance is released while it is already pooled.
            return pool.release(instance);
        }
    }

    // Leaves released objects unchanged.
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {}
            };
}
