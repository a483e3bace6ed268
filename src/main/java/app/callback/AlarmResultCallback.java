/*
 * Keeps a kind and a context. deliver ignores both the message and the kind, and reloads the
 * messages screen when the context is one.
 */
package app.callback;

import android.content.Context;

import app.calendar.OutboxMessage;
import de.privano.muellkalender.NachrichtenActivity;

/**
 * Receives a message after a send attempt. Kind 8: the message list shown in the context reloads.
 */
public final class AlarmResultCallback {
    public final int kind;
    public final Context context;

    public AlarmResultCallback(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public final void deliver(OutboxMessage message) {
        // Any other context, such as an application context, leads to no action.
        if (context instanceof NachrichtenActivity) {
            ((NachrichtenActivity) context).reloadNachrichten(false);
        }
    }
}
