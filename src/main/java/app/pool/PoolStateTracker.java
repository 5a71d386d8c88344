package app.pool;

/** Tracks whether a poolable object currently sits in its pool. */
public final class PoolStateTracker {
    public static final class PoolState {
        public boolean inPool;
    }
}
