/*
 * Long-lived service that hosts a MonitorThread, created and started once in onCreate. Callers
 * reach it through start, which first records the start reason in AlarmDiagnostics, or through
 * sendNotification, which passes an AlarmNotification as a serializable extra. Every start
 * command, and the destroy callback, wakes the thread by notifying on its lock object, taking the
 * thread's own monitor first and then the lock's.
 */
package de.privano.muellkalender.alarm;

import alarms.AlarmNotification;
import alarms.MonitorThread;

import app.calendar.AlarmDiagnostics;

import events.StartReason;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AlarmMonitoringService extends Service
{

    public MonitorThread monitorThread;

    /**
     * Any exception from building or starting the service intent is logged and swallowed, so
     * callers never see a failure.
     */
    public static void sendNotification(Context context, AlarmNotification notification)
    {
        try
        {
            Log.d("AlarmMonitoringService", "notify");

            Intent startServiceIntent = new Intent(context, AlarmMonitoringService.class);
            startServiceIntent.putExtra("notification", notification);
            context.startService(startServiceIntent);
        }
        catch (Exception ex)
        {
            Log.e("AlarmMonitoringService", "notify", ex);
        }
    }

    /**
     * Records the boot or update in the diagnostics and starts the service.
     */
    public static void start(Context context, StartReason reason)
    {
        // Any reason other than DEVICE_BOOTED is counted under the package-replaced key.
        AlarmDiagnostics.logEvent(context, reason == StartReason.DEVICE_BOOTED ? "bootTimes" : "packageReplacedTimes");
        context.startService(new Intent(context, AlarmMonitoringService.class));
    }

    @Override
    public final void onCreate()
    {
        Log.d(getClass().getName(), "onCreate");

        monitorThread = new MonitorThread();
        monitorThread.start();
    }

    @Override
    public final void onDestroy()
    {
        Log.d(getClass().getName(), "onDestroy");

        if (monitorThread != null)
        {
            // Wake up the monitor thread
            synchronized (monitorThread)
            {
                // notifyAll needs the lock's monitor to be held, and it wakes every thread waiting
                // on monitorThread.lock.
                synchronized (monitorThread.lock)
                {
                    monitorThread.lock.notifyAll();
                }
            }
        }
    }

    @Override
    public final void onRebind(Intent intent)
    {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(getClass().getName(), "onStartCommand");

        if (intent != null && intent.hasExtra("notification"))
        {
            AlarmNotification alarmNotification = (AlarmNotification) intent.getSerializableExtra("notification");
        }

        if (monitorThread != null)
        {
            // Wake up the monitor thread
            synchronized (monitorThread)
            {
                synchronized (monitorThread.lock)
                {
                    monitorThread.lock.notifyAll();
                }
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, and the recreated
        // call may deliver a null intent, which the null check above allows for.
        return START_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent)
    {
        // Returning true makes the system call onRebind when clients bind again.
        return true;
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        // Returning null means no client can bind to this service.
        return null;
    }
}
