// Stand-in for androidx.core.util.Pools.SimplePool (named util.pool.BoundedPool); R8 merged an app
// holder into it, whose activityRef field it keeps.
package util.pool;

public class BoundedPool {
    private final Object[] pool;
    private int size;
    public Object activityRef;

    /**
     * SimplePool rejects sizes below one with IllegalArgumentException; no check here.
     */
    public BoundedPool(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }

    public Object acquire() {
        if (size == 0) return null;
        Object instance = pool[--size];
        pool[size] = null;
        return instance;
    }

    public boolean release(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) throw new IllegalStateException("Already in the pool!");
        }
        if (size == pool.length) return false;
        pool[size++] = instance;
        return true;
    }
}
