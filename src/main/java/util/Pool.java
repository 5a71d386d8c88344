package util;

import androidx.core.util.Pools;

/** androidx.core.util.Pools.Pool under the project's name. */
public interface Pool<T> extends Pools.Pool<T> {
}
