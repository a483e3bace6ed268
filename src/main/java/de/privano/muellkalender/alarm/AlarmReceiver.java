/*
 * Receives the alarm broadcast and starts AlarmHandlerService through startWakefulService, which
 * holds a wake lock until that service calls completeWakefulIntent.
 */
package de.privano.muellkalender.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver
{
    public static final int requestCode = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intent serviceIntent = new Intent(context, AlarmHandlerService.class);

        Log.d(getClass().getName(), "Starting AlarmHandlerService @ " + SystemClock.elapsedRealtime());

        startWakefulService(context, serviceIntent);
    }
}
