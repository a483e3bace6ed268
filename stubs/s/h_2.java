// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture (minified s.h_2): n is its
// AtomicHelper (c = casValue), the static c(future) its complete().
package s;

public abstract class h_2 {
    public static final AtomicHelper n = new AtomicHelper();

    public volatile Object value;

    public static final class AtomicHelper {
        public synchronized boolean c(h_2 future, Object expect, Object update) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    /** Wakes the threads waiting on the future. */
    public static void c(h_2 future) {
        // Only waiting threads are woken, unlike the library's complete(), which also runs the
        // listeners added to the future.
        synchronized (future) {
            future.notifyAll();
        }
    }
}
