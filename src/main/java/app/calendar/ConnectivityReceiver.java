/*
 * Broadcast receiver that keeps the object to act on. onReceive ignores both kind and the intent
 * and always casts target to NachrichtenActivity.
 */
package app.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.privano.muellkalender.NachrichtenActivity;

/**
 * Kind 0: a message's status changed, so the message list reloads.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Held as Object; it must be a NachrichtenActivity, or onReceive throws a ClassCastException.
     */
    public final Object target;

    public ConnectivityReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NachrichtenActivity) target).reloadNachrichten(false);
    }
}
