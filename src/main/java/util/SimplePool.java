package util;

import androidx.core.util.Pools;

/** A fixed-size pool: androidx.core.util.Pools.SimplePool. */
public class SimplePool<T> extends Pools.SimplePool<T> implements Pool<T> {
    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
