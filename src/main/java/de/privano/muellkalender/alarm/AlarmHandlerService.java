/*
 * Background worker behind the alarm broadcast: it builds a TimeSetListener bound to this service,
 * runs it through AppUtils.runWithWakeLock under the "alarm" tag, and then completes the wakeful
 * intent so that the wake lock taken by AlarmReceiver is released.
 */
package de.privano.muellkalender.alarm;

import app.calendar.AppUtils;

import alarms.TimeSetListener;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmHandlerService extends IntentService
{
    private static final String TAG = "AlarmReceiver";

    public AlarmHandlerService()
    {
        super("AlarmHandlerService");
    }

    @Override
    public final void onHandleIntent(Intent intent)
    {
        int requestCode = AlarmReceiver.requestCode;
        Log.d(TAG, "Handle alarm start");
        TimeSetListener listener = new TimeSetListener();
        // The listener gets its context through a field rather than a constructor, so this must be
        // set before it is handed to runWithWakeLock.
        listener.context = this;

        AppUtils.runWithWakeLock(this, listener, "alarm");
        Log.d(TAG, "Handle Alarm end");
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
