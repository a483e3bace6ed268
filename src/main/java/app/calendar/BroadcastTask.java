/*
 * Immutable pair handed on for processing; both fields are typed Object, so the reader must cast
 * them back to Context and String.
 */
package app.calendar;

import android.content.Context;

/**
 * The context and action of a time or time zone change broadcast, for TaskRunner's job 2.
 */
public final class BroadcastTask {
    public final Object target;
    public final Object payload;

    public BroadcastTask(Context target, String payload) {
        this.target = target;
        this.payload = payload;
    }
}
