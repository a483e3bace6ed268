/*
 * Turns system broadcasts into a TaskRunner job, started on a new thread with the application
 * context, a job number chosen from the action, and the action itself.
 */
package de.privano.muellkalender.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calendar.TaskRunner;

/**
 * Hands the system events the reminders depend on to TaskRunner, on a thread of its own: a clock
 * or time zone change (job 0), the device's start (job 4) and an update of the app (job 5). Each
 * reschedules the reminders; AlarmManager forgets them on reboot.
 */
public class SystemEventReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Boot gives 4, app replaced gives 5, and every other action, including a null one, gives
        // 0.
        int kind = Intent.ACTION_BOOT_COMPLETED.equals(action) ? 4 : Intent.ACTION_MY_PACKAGE_REPLACED.equals(action) ? 5 : 0;
        // The application context outlives this receiver's context, which is only valid during
        // onReceive.
        new Thread(new TaskRunner(context.getApplicationContext(), kind, action)).start();
    }
}
