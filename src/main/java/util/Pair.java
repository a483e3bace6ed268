/*
 * Immutable two-slot holder. Both parts are untyped Objects, so readers must cast them to the
 * types they expect.
 */
package util;

/**
 * A key with its value, as the diagnostics log hands them out (a time with a second time or a
 * cause).
 */
public final class Pair {
    public final Object key;
    public final Object value;

    public Pair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
