/*
 * Makes BoundedPool usable from several threads by running acquire and release inside a block
 * synchronized on a dedicated lock object.
 */
package util.pool;

public final class SynchronizedBoundedPool extends BoundedPool {
    public final Object lock = new Object();

    /**
     * The size is passed unchanged to BoundedPool.
     */
    public SynchronizedBoundedPool(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }
}
