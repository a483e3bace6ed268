// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: a started intent's extras are
// delivered as a RemoteMessage to c (onMessageReceived), so a run can push a message by starting the
// app's service (or by calling c itself).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import u2.r_2;

public class FirebaseMessagingService extends Service {

    /** onMessageReceived */
    public void c(r_2 message) {
    }

    /** onNewToken */
    public void d(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any intent with extras becomes a message, whatever its action, unlike the library, which
        // checks the action.
        if (intent != null && intent.getExtras() != null) {
            c(new r_2(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
